/*
 * Declares three Koin modules: applicationModule binds the data layer of preferences, caches,
 * remote sources, data store factories, repositories, REST services and executors; interactors
 * binds the use cases; viewModels binds the screens' view models. Every get() inside a definition
 * is answered from the same container by the type it must return, so the layers meet only through
 * those types. single keeps one instance per container, factory builds a new one on each request,
 * and viewModel and scope hand instances to the Android screens that ask for them.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.interactor.chat.AcceptChatInvitationCase
import app.mobi.getassist.v2.interactor.chat.ArchiveChatGroupCase
import app.mobi.getassist.v2.interactor.chat.CallDetailsCase
import app.mobi.getassist.v2.interactor.chat.ChatAllowStatusCase
import app.mobi.getassist.v2.interactor.chat.DeclineChatInvitationCase
import app.mobi.getassist.v2.interactor.chat.ForwardMessageCase
import app.mobi.getassist.v2.interactor.chat.GetCallGroupListCase
import app.mobi.getassist.v2.interactor.chat.GetChatMessageListCase
import app.mobi.getassist.v2.interactor.chat.GetChatSetingsCase
import app.mobi.getassist.v2.interactor.chat.GetCommonGroupCase
import app.mobi.getassist.v2.interactor.chat.GetGroupChatMediaCase
import app.mobi.getassist.v2.interactor.chat.SearchChatCase
import app.mobi.getassist.v2.interactor.chat.SendChatMessageCase
import app.mobi.getassist.v2.interactor.chat.UpdateChatMuteStatusCase
import app.mobi.getassist.v2.interactor.chat.UpdateChatSettingsCase
import app.mobi.getassist.v2.interactor.filebox.GetFileBoxListCase
import app.mobi.getassist.v2.interactor.filebox.VerifyFilePasswordCase
import app.mobi.getassist.v2.interactor.misc.CloseRequestCase
import app.mobi.getassist.v2.interactor.misc.GetAddressFromZipCodeCase
import app.mobi.getassist.v2.interactor.misc.GetMFRecordCase
import app.mobi.getassist.v2.interactor.misc.GetRequestCloseReasonsCase
import app.mobi.getassist.v2.interactor.misc.InviteForChatCase
import app.mobi.getassist.v2.interactor.misc.UpdateCallStatusCase
import app.mobi.getassist.v2.interactor.projectlogs.AddProjectToLogCase
import app.mobi.getassist.v2.interactor.projectlogs.AddUpdateProjectLogNotesCase
import app.mobi.getassist.v2.interactor.projectlogs.AddUpdateTaskExpenseCase
import app.mobi.getassist.v2.interactor.projectlogs.GetProjectLogDetailsCase
import app.mobi.getassist.v2.interactor.projectlogs.GetProjectLogNotesListCase
import app.mobi.getassist.v2.interactor.projectlogs.RemoveProjectLogNotesCase
import app.mobi.getassist.v2.interactor.projectlogs.SendInvoiceCase
import app.mobi.getassist.v2.interactor.projectlogs.ShareProjectLogPdfCase
import app.mobi.getassist.v2.interactor.user.UpdateIsGloballySearchableCase
import app.mobi.getassist.v2.interactor.userdata.GetUserDataForCommunityCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * override = true lets a later definition of the same type replace an earlier one instead of
 * failing. Singles are built lazily on first request, so listing order is free.
 */
val applicationModule = module(override = true) {
    // Each single from here to PostExecutionThreadDefinition is built once and then handed to
    // every class that asks, so any state one of them holds is seen by all its users.
    single(definition = PreferencesHelperDefinition)
    single(definition = ChatImageHandlerDefinition)
    single(definition = CallDetailResponseMapperDefinition)
    single(definition = UserCacheDefinition)
    single(definition = UserRemoteDefinition)
    single(definition = UserDataStoreFactoryDefinition)
    // UserRepository and BuySellRepository are singles, while the chat, file box, misc and app
    // REST repositories further down are factories, so only these single-bound repositories are
    // shared between screens.
    single(definition = UserRepositoryDefinition)
    single(definition = BuySellRemoteDefinition)
    single(definition = BuySellCacheDefinition)
    single(definition = BuySellDataStoreFactoryDefinition)
    single(definition = BuySellRepositoryDefinition)
    single(definition = ProjectRemoteDefinition)
    single(definition = ProjectCacheDefinition)
    // The project-log remote, cache and data store factory are singles, but
    // ProjectLogRepositoryDefinition below is a factory, so each injection gets a new repository
    // object.
    single(definition = ProjectLogDataStoreFactoryDefinition)
    // One socket manager and one ringtone player serve the whole app: every caller that injects
    // them gets the same object, whatever screen it is on.
    single(definition = SocketManagerDefinition)
    single(definition = RingtonePlayerDefinition)
    single(definition = ThreadExecutorDefinition)
    single(definition = PostExecutionThreadDefinition)
    // Factories from here on build a fresh object per request; a factory's own factory-bound
    // dependencies are rebuilt with it, while its single-bound ones are the shared instances
    // above.
    factory(definition = RestServiceDefinition)
    factory(definition = RestChatServiceDefinition)
    factory(definition = AppRestServiceDefinition)
    factory(definition = ProjectLogRepositoryDefinition)
    // The chat, file box, misc and app REST groups each list remote store, cached store, store
    // factory and repository in that order, all as factories, so none of their objects are shared
    // between two injections.
    factory(definition = ChatDataStoreRemoteDefinition)
    factory(definition = ChatDataStoreCachedDefinition)
    factory(definition = ChatDataStoreFactoryDefinition)
    factory(definition = ChatRepositoryDefinition)
    factory(definition = FileBoxDataStoreRemoteDefinition)
    factory(definition = FileBoxDataStoreCachedDefinition)
    factory(definition = FileBoxDataStoreFactoryDefinition)
    factory(definition = FileBoxRepositoryDefinition)
    factory(definition = MiscDataStoreRemoteDefinition)
    factory(definition = MiscDataStoreCachedDefinition)
    factory(definition = MiscDataStoreFactoryDefinition)
    factory(definition = MiscRepositoryDefinition)
    factory(definition = AppRestDataStoreRemoteDefinition)
    factory(definition = AppRestDataStoreCachedDefinition)
    factory(definition = AppRestDataStoreFactoryDefinition)
    factory(definition = AppRestRepositoryDefinition)
}

/**
 * The use cases are all factories: each screen or view model that asks for one gets its own
 * instance, and the container keeps none of them.
 */
val interactors = module(override = true) {
    factory(definition = GetUserCaseDefinition)
    factory(definition = SavePublishBuySellPostCaseDefinition)
    factory(definition = AddToChatGroupCaseDefinition)
    factory(definition = CreateChatGroupCaseDefinition)
    factory(definition = GetActiveChatListCaseDefinition)
    factory(definition = GetCallInfoListCaseDefinition)
    factory(definition = GetChatGroupIdForCommunityCaseDefinition)
    factory(definition = GetChatGroupIdForFriendCaseDefinition)
    factory(definition = GetMemberListByGroupCaseDefinition)
    factory(definition = InviteToChatGroupCaseDefinition)
    factory(definition = LeaveChatGroupCaseDefinition)
    factory(definition = LeaveGroupAfterRemoveCaseDefinition)
    factory(definition = RemoveChatGroupCaseDefinition)
    factory(definition = RemoveMemberFromChatGroupCaseDefinition)
    factory(definition = UpdateChatGroupImageCaseDefinition)
    factory(definition = UpdateChatGroupNameCaseDefinition)
    factory(definition = GetNotificationLabelCountCaseDefinition)
    factory(definition = GetNotificationListCaseDefinition)
    factory(definition = GetUserDetailsByQueryCaseDefinition)
    factory(definition = MarkAllAsReadCaseDefinition)
    factory(definition = MarkNotificationReadCaseDefinition)
    factory(definition = UpdateNotificationFlagCaseDefinition)
    factory(definition = CalculateInvoiceGrandTotalCaseDefinition)
    factory(definition = GenerateProjectLogInvoiceCaseDefinition)
    factory(definition = GetInvoiceDetailsByIdCaseDefinition)
    factory(definition = GetProjectLogsListCaseDefinition)
    // RemoveTaskExpenseCaseFactory and UpdateTodoTaskStatusCaseFactory are definition values
    // passed the same way as the Definition ones; the suffix changes nothing in how Koin uses
    // them.
    factory(definition = RemoveTaskExpenseCaseFactory)
    factory(definition = UpdateTodoTaskStatusCaseFactory)
    // The use cases that have no definition object of their own take the same three arguments.
    factory { AcceptChatInvitationCase(get(), get(), get()) }
    // A case built here is only created when first requested, so a missing binding for one of its
    // arguments shows up then, not at startup.
    factory { ArchiveChatGroupCase(get(), get(), get()) }
    factory { CallDetailsCase(get(), get(), get()) }
    factory { ChatAllowStatusCase(get(), get(), get()) }
    factory { DeclineChatInvitationCase(get(), get(), get()) }
    factory { ForwardMessageCase(get(), get(), get()) }
    factory { GetCallGroupListCase(get(), get(), get()) }
    factory { GetChatMessageListCase(get(), get(), get()) }
    factory { GetChatSetingsCase(get(), get(), get()) }
    factory { GetCommonGroupCase(get(), get(), get()) }
    factory { GetGroupChatMediaCase(get(), get(), get()) }
    factory { SearchChatCase(get(), get(), get()) }
    factory { SendChatMessageCase(get(), get(), get()) }
    factory { UpdateChatMuteStatusCase(get(), get(), get()) }
    factory { UpdateChatSettingsCase(get(), get(), get()) }
    factory { GetFileBoxListCase(get(), get(), get()) }
    factory { VerifyFilePasswordCase(get(), get(), get()) }
    factory { CloseRequestCase(get(), get(), get()) }
    factory { GetAddressFromZipCodeCase(get(), get(), get()) }
    factory { GetMFRecordCase(get(), get(), get()) }
    factory { GetRequestCloseReasonsCase(get(), get(), get()) }
    factory { InviteForChatCase(get(), get(), get()) }
    factory { UpdateCallStatusCase(get(), get(), get()) }
    factory { AddProjectToLogCase(get(), get(), get()) }
    factory { AddUpdateProjectLogNotesCase(get(), get(), get()) }
    factory { AddUpdateTaskExpenseCase(get(), get(), get()) }
    factory { GetProjectLogDetailsCase(get(), get(), get()) }
    factory { GetProjectLogNotesListCase(get(), get(), get()) }
    factory { RemoveProjectLogNotesCase(get(), get(), get()) }
    factory { SendInvoiceCase(get(), get(), get()) }
    factory { ShareProjectLogPdfCase(get(), get(), get()) }
    factory { UpdateIsGloballySearchableCase(get(), get(), get()) }
    // A new use case can be added in this same form only if its constructor takes exactly three
    // arguments whose types are bound in a loaded module.
    factory { GetUserDataForCommunityCase(get(), get(), get()) }
}

/**
 * Each viewModel definition is created through the AndroidX ViewModel machinery, so an activity or
 * fragment gets the same instance back after a configuration change, and a new owner gets a new
 * one.
 */
val viewModels = module(override = true) {
    viewModel(definition = BuySellViewModelFactory)
    viewModel(definition = ProjectLogViewModelFactory)
    viewModel(definition = CommonViewModelDefinition)
    viewModel(definition = ProjectNotesViewModelDefinition)
    viewModel(definition = NotificationViewModelDefinition)
    viewModel(definition = ChatViewModelDefinition)
    viewModel(definition = CloseRequestViewModelDefinition)
    // FileBoxViewModelFactory is a plain view model definition, separate from the scoped file box
    // definitions below.
    viewModel(definition = FileBoxViewModelFactory)
    viewModel(definition = GrapevineViewModelFactory)
    // The file box fragments resolve their view model from a scope named after the fragment.
    scope(named("ImageSectionFragment"), FileBoxViewModelDefinition)
    // DocumentSectionFragment and VideoSectionFragment use their own definitions, while
    // ImageSectionFragment and AllSectionFragment share FileBoxViewModelDefinition, each in its
    // own named scope.
    scope(named("DocumentSectionFragment"), FileBoxViewModelSecondDefinition)
    scope(named("VideoSectionFragment"), FileBoxViewModelThirdDefinition)
    scope(named("AllSectionFragment"), FileBoxViewModelDefinition)
    // The definitions after the scopes are plain viewModel ones again; their place after the
    // scopes changes nothing about how they resolve.
    viewModel(definition = CallingViewModelFactory)
    viewModel(definition = SettingViewModelFactory)
    viewModel(definition = CreateGroupViewModelFactory)
    viewModel(definition = ChatDetailsViewModelFactory)
    viewModel(definition = AppViewModelFactory)
}
