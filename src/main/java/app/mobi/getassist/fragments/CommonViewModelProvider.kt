/*
 * Supplies the CommonViewModel lazily: each invoke asks Koin for the view model scoped to the
 * given lifecycle owner, forwarding the optional qualifier and parameters unchanged.
 */
package app.mobi.getassist.fragments

import androidx.lifecycle.LifecycleOwner
import app.mobi.getassist.v2.ui.commonviewmodels.CommonViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CommonViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
): () -> CommonViewModel  {
    override fun invoke(): CommonViewModel = owner.getViewModel(CommonViewModel::class, qualifier, parameters)
}
