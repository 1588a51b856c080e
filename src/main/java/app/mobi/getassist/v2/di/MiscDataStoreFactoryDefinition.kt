/*
 * Builds a MiscDataStoreFactory, and Koin resolves each of its three constructor arguments by the
 * parameter's type.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.data.source.misc.MiscDataStoreFactory
import org.koin.core.definition.Definition

val MiscDataStoreFactoryDefinition: Definition<MiscDataStoreFactory> = {
    MiscDataStoreFactory(
        get(),
        get(),
        get()
    )
}
