/*
 * Provides RestChatService to Koin through RestServiceFactory.makeChatService.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.remote.RestChatService
import app.mobi.getassist.v2.remote.RestServiceFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RestChatServiceDefinition : Function2<Scope, DefinitionParameters, RestChatService> {
    /**
     * The scope is unused, and all configuration of the chat service lives in RestServiceFactory,
     * so changes to it belong there.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RestChatService =
        RestServiceFactory.makeChatService()
}
