/*
 * Supplies the ChatViewModel for the given lifecycle owner through Koin's getViewModel with the
 * optional qualifier and parameters, typed as a plain ViewModel, so callers must cast it.
 */
package app.mobi.getassist.v2.ui.chat

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ActiveChatViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {

    override fun invoke(): ViewModel = owner.getViewModel<ChatViewModel>(qualifier, parameters)
}
