package app.mobi.getassist.v2.ui.chat

import androidx.lifecycle.LifecycleOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ChatViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ChatViewModel {

    /**
     * Resolved through the owner, so repeated calls return the ViewModel kept for that owner.
     */
    override fun invoke() = owner.getViewModel<ChatViewModel>(qualifier, parameters)

}
