/*
 * Provides the Koin definition for NotificaitonViewModel. It resolves the current user case
 * together with four notification use cases from the scope and passes them to the view model
 * constructor by name.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.interactor.misc.GetNotificationLabelCountCase
import app.mobi.getassist.v2.interactor.misc.GetNotificationListCase
import app.mobi.getassist.v2.interactor.misc.MarkAllAsReadCase
import app.mobi.getassist.v2.interactor.misc.MarkNotificationReadCase
import app.mobi.getassist.v2.interactor.user.GetUserCase
import app.mobi.getassist.v2.ui.notification.NotificaitonViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The GetUserCase instance goes into the constructor argument named userCase, not getUserCase as
 * in the other definitions. Dependencies resolve from top to bottom, and definitionParameters is
 * ignored.
 */
internal val NotificationViewModelDefinition: Function2<Scope,
        DefinitionParameters, NotificaitonViewModel> = { scope: Scope,
    definitionParameters: DefinitionParameters ->
    NotificaitonViewModel(
        userCase = scope.get<GetUserCase>(qualifier = null, parameters = null),
        getNotificationListCase = scope.get<GetNotificationListCase>(qualifier = null, parameters =
                null),
        getNotificationLabelCountCase = scope.get<GetNotificationLabelCountCase>
            (qualifier = null, parameters = null),
        markAllAsReadCase = scope.get<MarkAllAsReadCase>(qualifier = null, parameters = null),
        markNotificationReadCase = scope.get<MarkNotificationReadCase>(qualifier = null,
                parameters = null)
    )
}
