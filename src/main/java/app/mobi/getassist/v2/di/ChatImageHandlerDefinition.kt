/*
 * Assembles the chat image handler from three things resolved through Koin: the Android context,
 * the preferences helper and the send-chat-message use case.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.cache.PreferencesHelper
import app.mobi.getassist.v2.interactor.chat.SendChatMessageCase
import app.mobi.getassist.v2.ui.chat.ChatImageHandler
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChatImageHandlerDefinition :
    Function2<Scope, DefinitionParameters, ChatImageHandler> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChatImageHandler {
        // androidContext() only succeeds if a Context was registered when Koin was started;
        // otherwise this line throws before the handler is built.
        val context = scope.androidContext()
        val helper = scope.get<PreferencesHelper>()
        val sendChat = scope.get<SendChatMessageCase>()

        return ChatImageHandler(context, helper, sendChat)
    }
}
