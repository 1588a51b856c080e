/*
 * Koin definition that produces a SocketManager built with no constructor arguments.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.util.SocketManager
import org.koin.core.definition.Definition

val SocketManagerDefinition: Definition<SocketManager> = {
    SocketManager()
}
