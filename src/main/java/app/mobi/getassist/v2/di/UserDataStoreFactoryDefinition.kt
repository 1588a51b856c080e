/*
 * Builds the user data store factory from the user cache and the user remote store, both resolved
 * from the Koin scope.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.data.source.user.UseDataStoreCached
import app.mobi.getassist.v2.data.source.user.UserDataStoreFactory
import app.mobi.getassist.v2.data.source.user.UserDataStoreRemote
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserDataStoreFactoryDefinition : Function2<Scope, DefinitionParameters, UserDataStoreFactory> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UserDataStoreFactory {
        // The cached store is resolved and passed first, then the remote store. This order must
        // match the UserDataStoreFactory constructor, or the build fails on a type mismatch.
        val useDataStoreCached = scope.get<UseDataStoreCached>()
        val userDataStoreRemote = scope.get<UserDataStoreRemote>()
        return UserDataStoreFactory(useDataStoreCached, userDataStoreRemote)
    }
}
