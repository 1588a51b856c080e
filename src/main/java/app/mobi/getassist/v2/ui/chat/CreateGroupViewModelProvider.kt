/*
 * Resolves CreateGroupViewModel through Koin for the given lifecycle owner when invoked; being a
 * Function0, it can back a lazy property, and each call passes the stored qualifier and parameters
 * to Koin.
 */
package app.mobi.getassist.v2.ui.chat

import androidx.lifecycle.LifecycleOwner
import app.mobi.getassist.v2.ui.chat.creategroup.CreateGroupViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CreateGroupViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<CreateGroupViewModel> {

    override fun invoke(): CreateGroupViewModel {
        return owner.getViewModel(
            CreateGroupViewModel::class,
            qualifier,
            function
        )
    }
}
