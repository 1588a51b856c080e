/*
 * Supplies the chat view model lazily as a plain function. Each invocation resolves ChatViewModel
 * through Koin against the given lifecycle owner, with the optional qualifier and parameters
 * passed as given.
 */
package app.mobi.getassist.v2.ui.chat.communitydetails

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.mobi.getassist.v2.ui.chat.ChatViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters as ParametersHolder
import org.koin.core.qualifier.Qualifier

class ChatViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel =
        owner.getViewModel(ChatViewModel::class, qualifier, function)
}
