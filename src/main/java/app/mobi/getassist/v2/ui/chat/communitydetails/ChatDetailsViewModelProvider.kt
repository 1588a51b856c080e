/*
 * Defers creation of the chat details view model. Each call asks Koin for a ChatDetailsViewModel
 * tied to the given lifecycle owner, passing the optional qualifier and parameter factory through
 * unchanged.
 */
package app.mobi.getassist.v2.ui.chat.communitydetails

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.mobi.getassist.v2.ui.chat.chatdetails.ChatDetailsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters as ParametersHolder
import org.koin.core.qualifier.Qualifier

class ChatDetailsViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel =
        owner.getViewModel(ChatDetailsViewModel::class, qualifier, function)
}
