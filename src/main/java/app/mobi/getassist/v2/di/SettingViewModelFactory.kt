/*
 * Builds a SettingViewModel from three dependencies resolved by type in a Koin scope.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.ui.setting.SettingViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val SettingViewModelFactory: Scope.(DefinitionParameters) -> SettingViewModel = {
    SettingViewModel(
        get(),
        get(),
        get()
    )
}
