/*
 * A no-argument function that, on each call, asks Koin for the ChatDetailsViewModel bound to the
 * given lifecycle owner, passing on the optional qualifier and parameters.
 */
package app.mobi.getassist.v2.ui.chat

import androidx.lifecycle.LifecycleOwner
import app.mobi.getassist.v2.ui.chat.chatdetails.ChatDetailsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ChatDetailsViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ChatDetailsViewModel {

    /**
     * The owner's ViewModel store keeps the instance, so repeated calls on one owner return it.
     */
    override fun invoke() = owner.getViewModel<ChatDetailsViewModel>(qualifier, parameters)

}
