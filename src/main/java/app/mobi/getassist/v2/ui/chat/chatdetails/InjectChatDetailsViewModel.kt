/*
 * Wraps Koin's getViewModel as a Function0, so ChatDetailsViewModel is resolved from the given
 * LifecycleOwner with the optional qualifier and parameter factory only when invoke is called.
 */
package app.mobi.getassist.v2.ui.chat.chatdetails

import androidx.lifecycle.LifecycleOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters as ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectChatDetailsViewModel(
  owner: LifecycleOwner,
  qualifier: Qualifier? = null,
  val function: (() -> ParametersHolder)? = null
) : Function0<ChatDetailsViewModel> {
  val qualifier = qualifier
  val owner = owner
  override fun invoke(): ChatDetailsViewModel {
    return owner.getViewModel<ChatDetailsViewModel>(qualifier = qualifier, parameters = function)
  }

}
