/*
 * Supplies the GrapevineViewModel lazily: each invoke asks Koin for it within the given lifecycle
 * owner, forwarding the optional qualifier and parameters.
 */
package app.mobi.getassist.fragments

import androidx.lifecycle.LifecycleOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class GrapevineViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
): () -> GrapevineViewModel  {
    override fun invoke(): GrapevineViewModel = owner.getViewModel(GrapevineViewModel::class, qualifier, parameters)
}
