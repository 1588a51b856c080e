/*
 * Supplies the UserRepository interface as a UserDataRepository over the user data store factory.
 * Resolving that factory in turn pulls the user cache and remote stores from the scope.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.data.UserDataRepository
import app.mobi.getassist.v2.data.repository.user.UserRepository
import app.mobi.getassist.v2.data.source.user.UserDataStoreFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserRepositoryDefinition : Function2<Scope, DefinitionParameters, UserRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UserRepository {
        val userData = scope.get<UserDataStoreFactory>()
        return UserDataRepository(userData)
    }
}
