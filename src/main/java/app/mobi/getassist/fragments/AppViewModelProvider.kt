/*
 * Supplies the shared AppViewModel lazily: each invoke asks Koin for the view model scoped to the
 * given lifecycle owner, passing the optional qualifier and parameters through.
 */
package app.mobi.getassist.fragments

import androidx.lifecycle.LifecycleOwner
import app.mobi.getassist.v2.ui.AppViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AppViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AppViewModel {
    override fun invoke(): AppViewModel  = owner.getViewModel(AppViewModel::class, qualifier, parameters)
}
