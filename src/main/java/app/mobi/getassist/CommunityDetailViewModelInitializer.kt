/*
 * Lazily supplies the shared AppViewModel: each invoke asks Koin for the AppViewModel tied to the
 * given lifecycle owner and passes the optional qualifier and parameter definition straight
 * through.
 */
package app.mobi.getassist

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.mobi.getassist.v2.ui.AppViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CommunityDetailViewModelInitializer(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<AppViewModel> {
    override fun invoke(): AppViewModel {
        return owner.getViewModel(AppViewModel::class, qualifier, function)
    }
}
