/*
 * Builds a ChatViewModel for Koin by pulling sixteen use cases out of the resolving scope and
 * passing each to the constructor argument of the same role. The value is a function from a Scope
 * and DefinitionParameters to the view model, so it can be handed to Koin as a definition lambda.
 * Every dependency comes from the scope and none from the caller's parameters.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.interactor.chat.AcceptChatInvitationCase
import app.mobi.getassist.v2.interactor.chat.ArchiveChatGroupCase
import app.mobi.getassist.v2.interactor.chat.DeclineChatInvitationCase
import app.mobi.getassist.v2.interactor.chat.ForwardMessageCase
import app.mobi.getassist.v2.interactor.chat.GetActiveChatListCase
import app.mobi.getassist.v2.interactor.chat.GetCallGroupListCase
import app.mobi.getassist.v2.interactor.chat.GetChatGroupIdForCommunityCase
import app.mobi.getassist.v2.interactor.chat.GetChatGroupIdForFriendCase
import app.mobi.getassist.v2.interactor.chat.GetChatMessageListCase
import app.mobi.getassist.v2.interactor.chat.LeaveGroupAfterRemoveCase
import app.mobi.getassist.v2.interactor.chat.SearchChatCase
import app.mobi.getassist.v2.interactor.chat.UpdateChatMuteStatusCase
import app.mobi.getassist.v2.interactor.misc.GetUserDetailsByQueryCase
import app.mobi.getassist.v2.interactor.misc.InviteForChatCase
import app.mobi.getassist.v2.interactor.user.GetUserCase
import app.mobi.getassist.v2.interactor.user.UpdateIsGloballySearchableCase
import app.mobi.getassist.v2.ui.chat.ChatViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each scope.get call uses no qualifier and no parameters, so it returns the unqualified
 * definition of that type that the scope can resolve. A type registered only under a qualifier
 * would not be found here. Arguments are evaluated in the written order, so resolution runs from
 * GetUserCase down to GetCallGroupListCase. The first type Koin cannot resolve stops construction
 * with an exception before the ChatViewModel exists. definitionParameters only fills the Function2
 * shape and is never read, so values passed at injection time do not reach the view model.
 */
internal val ChatViewModelDefinition: Function2<Scope, DefinitionParameters, ChatViewModel> = { scope:
                                                                                           Scope,
    definitionParameters: DefinitionParameters ->
    ChatViewModel(
        getUserCase = scope.get<GetUserCase>(qualifier = null, parameters = null),
        getActiveChatListCase = scope.get<GetActiveChatListCase>(qualifier = null, parameters =
                null),
        getChatGroupIdForFriendCase = scope.get<GetChatGroupIdForFriendCase>(qualifier = null,
                parameters = null),
        getChatGroupIdForCommunityCase = scope.get<GetChatGroupIdForCommunityCase>
            (qualifier = null, parameters = null),
        getChatMessageListCase = scope.get<GetChatMessageListCase>(qualifier = null, parameters =
                null),
        updateChatMuteStatusCase = scope.get<UpdateChatMuteStatusCase>(qualifier = null,
                parameters = null),
        acceptChatInvitationCase = scope.get<AcceptChatInvitationCase>(qualifier = null,
                parameters = null),
        declineChatInvitationCase = scope.get<DeclineChatInvitationCase>(qualifier = null,
                parameters = null),
        inviteForChatCase = scope.get<InviteForChatCase>(qualifier = null, parameters = null),
        updateIsGloballySearchableCase = scope.get<UpdateIsGloballySearchableCase>(qualifier =
                null, parameters = null),
        forwardMessageCase = scope.get<ForwardMessageCase>(qualifier = null, parameters = null),
        leaveGroupAfterRemoveCase = scope.get<LeaveGroupAfterRemoveCase>(qualifier = null,
                parameters = null),
        archiveChatGroupCase = scope.get<ArchiveChatGroupCase>(qualifier = null, parameters =
                null),
        getUserDetailsByQueryCase = scope.get<GetUserDetailsByQueryCase>(qualifier = null,
                parameters = null),
        searchChatCase = scope.get<SearchChatCase>(qualifier = null, parameters = null),
        getCallGroupListCase = scope.get<GetCallGroupListCase>(qualifier = null, parameters =
                null)
    )
}
