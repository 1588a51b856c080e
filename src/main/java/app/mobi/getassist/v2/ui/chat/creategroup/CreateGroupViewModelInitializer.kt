/*
 * Creates CreateGroupViewModel through Koin for the given lifecycle owner, with an optional
 * qualifier and lazily built parameters; as a () -> ViewModel it can serve as a deferred
 * initializer.
 */
package app.mobi.getassist.v2.ui.chat.creategroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class CreateGroupViewModelInitializer(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> ViewModel {

    override fun invoke(): ViewModel =
        owner.getViewModel(CreateGroupViewModel::class, qualifier, parameters)

}
