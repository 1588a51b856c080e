/*
 * A zero-argument function that, each time it is invoked, asks Koin for the CallingViewModel tied
 * to the given lifecycle owner, passing along the optional qualifier and parameter supplier.
 */
package app.mobi.getassist.v2.ui.calling

import androidx.lifecycle.LifecycleOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters as ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

class CallingViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?) : Lambda<CallingViewModel>(0), Function0<CallingViewModel> {

    override fun invoke(): CallingViewModel {
        return owner.getViewModel(CallingViewModel::class, qualifier, function)
    }
}
