package app.mobi.getassist.v2.di

import org.koin.dsl.module

/**
 * override = true lets a later definition of the same type replace an earlier one instead of
 * failing. Singles are built lazily on first request, so listing order is free.
 */
val applicationModule = module(override = true) {
    single(definition = PreferencesHelperDefinition)
    single(definition = ChatImageHandlerDefinition)
    single(definition = CallDetailResponseMapperDefinition)
    single(definition = UserCacheDefinition)
    single(definition = UserRemoteDefinition)
    single(definition = UserDataStoreFactoryDefinition)
    single(definition = UserRepositoryDefinition)
    single(definition = BuySellRemoteDefinition)
    single(definition = BuySellCacheDefinition)
    single(definition = BuySellDataStoreFactoryDefinition)
    single(definition = BuySellRepositoryDefinition)
    single(definition = ProjectRemoteDefinition)
    single(definition = ProjectCacheDefinition)
    single(definition = ProjectLogDataStoreFactoryDefinition)
}

val interactors = module(override = true) {
}

val viewModels = module(override = true) {
}
