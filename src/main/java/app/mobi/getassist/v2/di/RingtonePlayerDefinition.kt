/*
 * Builds RingtonePlayer with the Android Context that Koin holds.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.util.calling.RingtonePlayer
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RingtonePlayerDefinition : Function2<Scope, DefinitionParameters, RingtonePlayer>{
    /**
     * androidContext() throws if Koin was started without an Android context, so this definition
     * resolves only after that context is registered.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RingtonePlayer =
        RingtonePlayer(scope.androidContext())
}
