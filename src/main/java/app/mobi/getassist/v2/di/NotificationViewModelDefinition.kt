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
 * Each call resolves five use cases from the scope by type only and passes them by name, so
 * argument order need not follow the NotificaitonViewModel constructor. Parameters supplied by the
 * caller are ignored.
 */
internal val NotificationViewModelDefinition: Function2<Scope,
        DefinitionParameters, NotificaitonViewModel> = { module: Scope,
    definitionParameters: DefinitionParameters ->
    NotificaitonViewModel(
        userCase = module.get<GetUserCase>(qualifier = null, parameters = null),
        getNotificationListCase = module.get<GetNotificationListCase>(qualifier = null, parameters =
                null),
        getNotificationLabelCountCase = module.get<GetNotificationLabelCountCase>
            (qualifier = null, parameters = null),
        markAllAsReadCase = module.get<MarkAllAsReadCase>(qualifier = null, parameters = null),
        markNotificationReadCase = module.get<MarkNotificationReadCase>(qualifier = null,
                parameters = null)
    )
}
