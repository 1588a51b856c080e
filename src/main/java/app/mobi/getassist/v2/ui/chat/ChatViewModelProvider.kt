/*
 * A no-argument function that, on each call, asks Koin for the ChatViewModel bound to the given
 * lifecycle owner, passing on the optional qualifier and parameters.
 */
package app.mobi.getassist.v2.ui.chat

import androidx.lifecycle.LifecycleOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ChatViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<ChatViewModel> {

    override fun invoke(): ChatViewModel {
        // The class is passed explicitly here rather than through a reified type argument.
        return owner.getViewModel(
            ChatViewModel::class,
            qualifier,
            function
        )
    }
}
