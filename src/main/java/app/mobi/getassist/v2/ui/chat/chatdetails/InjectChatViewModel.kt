/*
 * Wraps Koin's getViewModel as a Function0, so ChatViewModel is resolved against the given
 * LifecycleOwner only when invoke is called, passing the optional qualifier and parameter factory
 * through.
 */
package app.mobi.getassist.v2.ui.chat.chatdetails

import androidx.lifecycle.LifecycleOwner
import app.mobi.getassist.v2.ui.chat.ChatViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters as ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectChatViewModel(
  owner: LifecycleOwner,
  qualifier: Qualifier? = null,
  val function: (() -> ParametersHolder)? = null
) : Function0<ChatViewModel> {
  val qualifier = qualifier
  val owner = owner
  override fun invoke(): ChatViewModel {
    return owner.getViewModel<ChatViewModel>(qualifier = qualifier, parameters = function)
  }

}
