/*
 * Declares Koin bean definitions for the app's helpers, REST services, a response mapper and the
 * per-feature data stores and repositories, each bound to a builder function referenced from
 * ApplicationModuleKt. Every entry repeats the same four steps: create a BeanDefinition keyed by
 * the class with no qualifier and the root scope, attach the builder, set the kind, and hand it to
 * Module.declareDefinition with eager creation and overriding both off. The first six entries are
 * singles, built once on first request and then shared, while the remaining thirty-two are
 * factories, built anew on every request. Nothing here resolves an instance, so the order of
 * declarations has no bearing on which dependencies a builder can later request.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.v2.cache.PreferencesHelper
import app.mobi.getassist.v2.data.executor.PostExecutionThread
import app.mobi.getassist.v2.data.executor.ThreadExecutor
import app.mobi.getassist.v2.data.repository.buysell.BuySellRepository
import app.mobi.getassist.v2.data.repository.chat.ChatRepository
import app.mobi.getassist.v2.data.repository.crossuser.AppRestRepository
import app.mobi.getassist.v2.data.repository.filebox.FileBoxRepository
import app.mobi.getassist.v2.data.repository.misc.MiscRepository
import app.mobi.getassist.v2.data.repository.projectlogs.ProjectLogRepository
import app.mobi.getassist.v2.data.repository.user.UserRepository
import app.mobi.getassist.v2.data.source.buysell.BuySellDataStoreCached
import app.mobi.getassist.v2.data.source.buysell.BuySellDataStoreFactory
import app.mobi.getassist.v2.data.source.buysell.BuySellDataStoreRemote
import app.mobi.getassist.v2.data.source.chat.ChatDataStoreCached
import app.mobi.getassist.v2.data.source.chat.ChatDataStoreFactory
import app.mobi.getassist.v2.data.source.chat.ChatDataStoreRemote
import app.mobi.getassist.v2.data.source.crossuser.AppRestDataStoreCached
import app.mobi.getassist.v2.data.source.crossuser.AppRestDataStoreFactory
import app.mobi.getassist.v2.data.source.crossuser.AppRestDataStoreRemote
import app.mobi.getassist.v2.data.source.filebox.FileBoxDataStoreCached
import app.mobi.getassist.v2.data.source.filebox.FileBoxDataStoreFactory
import app.mobi.getassist.v2.data.source.filebox.FileBoxDataStoreRemote
import app.mobi.getassist.v2.data.source.misc.MiscDataStoreCached
import app.mobi.getassist.v2.data.source.misc.MiscDataStoreFactory
import app.mobi.getassist.v2.data.source.misc.MiscDataStoreRemote
import app.mobi.getassist.v2.data.source.projectlogs.ProjectLogDataStoreCached
import app.mobi.getassist.v2.data.source.projectlogs.ProjectLogDataStoreFactory
import app.mobi.getassist.v2.data.source.projectlogs.ProjectLogDataStoreRemote
import app.mobi.getassist.v2.data.source.user.UseDataStoreCached
import app.mobi.getassist.v2.data.source.user.UserDataStoreFactory
import app.mobi.getassist.v2.data.source.user.UserDataStoreRemote
import app.mobi.getassist.v2.remote.AppRestService
import app.mobi.getassist.v2.remote.RestChatService
import app.mobi.getassist.v2.remote.RestService
import app.mobi.getassist.v2.remote.mapper.CallDetailResponseMapper
import app.mobi.getassist.v2.ui.chat.ChatImageHandler
import app.mobi.getassist.v2.util.SocketManager
import app.mobi.getassist.v2.util.calling.RingtonePlayer

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier

// Registers app-wide helpers as singles and services/data layers as factories.
internal object ApplicationModuleBlock : Function1<Module, Unit> {
    /**
     * Adds all thirty-eight definitions to the given module in sequence; because the object is a
     * Function1<Module, Unit>, it has the same shape as a Module.() -> Unit declaration block and
     * can be supplied wherever one is accepted.
     */
    override fun invoke(module: Module) {
        // A null qualifier means the definition is found by its type alone, so another unqualified
        // PreferencesHelper definition loaded elsewhere would conflict with this one, since
        // overriding is off.
        val moduleQualifier: Qualifier? = null
        // This is a function reference, not a call: nothing is constructed here, and Koin invokes
        // the referenced builder only when an instance is actually requested.
        val moduleFunction = ApplicationModuleKt::PreferencesHelperFunction

        // The same null value fills both the qualifier slot and the scope slot; a null scope puts
        // the definition in the root scope, so it can be resolved from anywhere rather than only
        // inside a named scope.
        val moduleDefinition = BeanDefinition<PreferencesHelper>(moduleQualifier, moduleQualifier, PreferencesHelper::class)
        // The builder must be attached before the definition reaches the module, because
        // declareDefinition stores the definition as it stands and Koin later calls this builder
        // to produce the instance.
        moduleDefinition.definition = moduleFunction
        // Single means the first resolution runs the builder and every later request receives that
        // same object, so any state PreferencesHelper holds is shared by all its users for the
        // life of the Koin container.
        moduleDefinition.kind = Kind.Single
        // Options(false, false) turns off isCreatedAtStart and override: the instance is not built
        // when Koin starts but on its first get, so a failing builder surfaces there, and a
        // duplicate unqualified definition of this type is rejected instead of silently replacing
        // this one.
        module.declareDefinition(moduleDefinition, Options(false, false))

        val moduleQualifier1: Qualifier? = null
        val moduleFunction1 = ApplicationModuleKt::ChatImageHandlerFunction

        // Also a single, so every caller that resolves ChatImageHandler shares one instance and
        // whatever it holds between uses.
        val moduleDefinition1 = BeanDefinition<ChatImageHandler>(moduleQualifier1, moduleQualifier1, ChatImageHandler::class)
        moduleDefinition1.definition = moduleFunction1
        moduleDefinition1.kind = Kind.Single
        module.declareDefinition(moduleDefinition1, Options(false, false))

        val moduleQualifier2: Qualifier? = null
        val moduleFunction2 = ApplicationModuleKt::SocketManagerFunction

        // Kept single so that all consumers reach the same SocketManager object; switching this
        // kind to Factory would hand each requester its own separate instance.
        val moduleDefinition2 = BeanDefinition<SocketManager>(moduleQualifier2, moduleQualifier2, SocketManager::class)
        moduleDefinition2.definition = moduleFunction2
        moduleDefinition2.kind = Kind.Single
        module.declareDefinition(moduleDefinition2, Options(false, false))

        val moduleQualifier3: Qualifier? = null
        val moduleFunction3 = ApplicationModuleKt::RingtonePlayerFunction

        // RingtonePlayer is a single as well, so starting or stopping it from one place acts on
        // the same object every other caller holds.
        val moduleDefinition3 = BeanDefinition<RingtonePlayer>(moduleQualifier3, moduleQualifier3, RingtonePlayer::class)
        moduleDefinition3.definition = moduleFunction3
        moduleDefinition3.kind = Kind.Single
        module.declareDefinition(moduleDefinition3, Options(false, false))

        val moduleQualifier4: Qualifier? = null
        val moduleFunction4 = ApplicationModuleKt::ThreadExecutorFunction

        // ThreadExecutor and PostExecutionThread are the last two singles; everything declared
        // after them uses Kind.Factory.
        val moduleDefinition4 = BeanDefinition<ThreadExecutor>(moduleQualifier4, moduleQualifier4, ThreadExecutor::class)
        moduleDefinition4.definition = moduleFunction4
        moduleDefinition4.kind = Kind.Single
        module.declareDefinition(moduleDefinition4, Options(false, false))

        val moduleQualifier5: Qualifier? = null
        val moduleFunction5 = ApplicationModuleKt::PostExecutionThreadFunction

        val moduleDefinition5 = BeanDefinition<PostExecutionThread>(moduleQualifier5, moduleQualifier5, PostExecutionThread::class)
        moduleDefinition5.definition = moduleFunction5
        moduleDefinition5.kind = Kind.Single
        module.declareDefinition(moduleDefinition5, Options(false, false))

        // From here on each definition is a factory, so an object of these types is never shared
        // between two resolutions; each get or inject call runs the builder again and returns a
        // fresh instance.
        val moduleQualifier6: Qualifier? = null
        val moduleFunction6 = ApplicationModuleKt::RestServiceFunction

        val moduleDefinition6 = BeanDefinition<RestService>(moduleQualifier6, moduleQualifier6, RestService::class)
        moduleDefinition6.definition = moduleFunction6
        // Factory kind means that if this builder does costly setup, every caller that resolves
        // RestService repeatedly pays that cost on each resolution.
        moduleDefinition6.kind = Kind.Factory
        module.declareDefinition(moduleDefinition6, Options(false, false))

        val moduleQualifier7: Qualifier? = null
        val moduleFunction7 = ApplicationModuleKt::RestChatServiceFunction

        val moduleDefinition7 = BeanDefinition<RestChatService>(moduleQualifier7, moduleQualifier7, RestChatService::class)
        moduleDefinition7.definition = moduleFunction7
        // RestChatService follows the same factory rule, so two components that each inject it
        // hold distinct objects.
        moduleDefinition7.kind = Kind.Factory
        module.declareDefinition(moduleDefinition7, Options(false, false))

        val moduleQualifier8: Qualifier? = null
        val moduleFunction8 = ApplicationModuleKt::AppRestServiceFunction

        val moduleDefinition8 = BeanDefinition<AppRestService>(moduleQualifier8, moduleQualifier8, AppRestService::class)
        moduleDefinition8.definition = moduleFunction8
        // Same pattern for AppRestService: unqualified, root scope, rebuilt on each request.
        moduleDefinition8.kind = Kind.Factory
        module.declareDefinition(moduleDefinition8, Options(false, false))

        val moduleQualifier9: Qualifier? = null
        val moduleFunction9 = ApplicationModuleKt::CallDetailResponseMapperFunction

        // Bound with no qualifier and no secondary types, so the CallDetailResponseMapper class
        // itself is the only key a caller can use to obtain it.
        val moduleDefinition9 = BeanDefinition<CallDetailResponseMapper>(moduleQualifier9, moduleQualifier9, CallDetailResponseMapper::class)
        moduleDefinition9.definition = moduleFunction9
        moduleDefinition9.kind = Kind.Factory
        module.declareDefinition(moduleDefinition9, Options(false, false))

        // Opens the user group of cached store, remote store, store factory and repository;
        // buy-sell, project logs, misc, chat and file box repeat that four-part set below.
        val moduleQualifier10: Qualifier? = null
        val moduleFunction10 = ApplicationModuleKt::UseDataStoreCachedFunction

        // Bound under UseDataStoreCached exactly as named, with no secondary types added, so a
        // request for an interface or superclass it implements finds no definition through this
        // entry.
        val moduleDefinition10 = BeanDefinition<UseDataStoreCached>(moduleQualifier10, moduleQualifier10, UseDataStoreCached::class)
        moduleDefinition10.definition = moduleFunction10
        moduleDefinition10.kind = Kind.Factory
        module.declareDefinition(moduleDefinition10, Options(false, false))

        val moduleQualifier11: Qualifier? = null
        val moduleFunction11 = ApplicationModuleKt::UserDataStoreRemoteFunction

        val moduleDefinition11 = BeanDefinition<UserDataStoreRemote>(moduleQualifier11, moduleQualifier11, UserDataStoreRemote::class)
        moduleDefinition11.definition = moduleFunction11
        moduleDefinition11.kind = Kind.Factory
        module.declareDefinition(moduleDefinition11, Options(false, false))

        // The store factory is a factory kind too, so each resolution yields a new
        // UserDataStoreFactory rather than one shared selector.
        val moduleQualifier12: Qualifier? = null
        val moduleFunction12 = ApplicationModuleKt::UserDataStoreFactoryFunction

        val moduleDefinition12 = BeanDefinition<UserDataStoreFactory>(moduleQualifier12, moduleQualifier12, UserDataStoreFactory::class)
        moduleDefinition12.definition = moduleFunction12
        moduleDefinition12.kind = Kind.Factory
        module.declareDefinition(moduleDefinition12, Options(false, false))

        // Each request for UserRepository builds a new one, and any factory-kind type above that
        // its builder resolves is created fresh for that request as well.
        val moduleQualifier13: Qualifier? = null
        val moduleFunction13 = ApplicationModuleKt::UserRepositoryFunction

        val moduleDefinition13 = BeanDefinition<UserRepository>(moduleQualifier13, moduleQualifier13, UserRepository::class)
        moduleDefinition13.definition = moduleFunction13
        moduleDefinition13.kind = Kind.Factory
        module.declareDefinition(moduleDefinition13, Options(false, false))

        // In the buy-sell group the remote store is declared before the cached one, the reverse of
        // the user group; since lookup happens only at resolution time, this ordering changes
        // nothing.
        val moduleQualifier14: Qualifier? = null
        val moduleFunction14 = ApplicationModuleKt::BuySellDataStoreRemoteFunction

        val moduleDefinition14 = BeanDefinition<BuySellDataStoreRemote>(moduleQualifier14, moduleQualifier14, BuySellDataStoreRemote::class)
        moduleDefinition14.definition = moduleFunction14
        moduleDefinition14.kind = Kind.Factory
        module.declareDefinition(moduleDefinition14, Options(false, false))

        val moduleQualifier15: Qualifier? = null
        val moduleFunction15 = ApplicationModuleKt::BuySellDataStoreCachedFunction

        val moduleDefinition15 = BeanDefinition<BuySellDataStoreCached>(moduleQualifier15, moduleQualifier15, BuySellDataStoreCached::class)
        moduleDefinition15.definition = moduleFunction15
        moduleDefinition15.kind = Kind.Factory
        module.declareDefinition(moduleDefinition15, Options(false, false))

        val moduleQualifier16: Qualifier? = null
        val moduleFunction16 = ApplicationModuleKt::BuySellDataStoreFactoryFunction

        // Like its user counterpart, BuySellDataStoreFactory is rebuilt on every request.
        val moduleDefinition16 = BeanDefinition<BuySellDataStoreFactory>(moduleQualifier16, moduleQualifier16, BuySellDataStoreFactory::class)
        moduleDefinition16.definition = moduleFunction16
        moduleDefinition16.kind = Kind.Factory
        module.declareDefinition(moduleDefinition16, Options(false, false))

        val moduleQualifier17: Qualifier? = null
        val moduleFunction17 = ApplicationModuleKt::BuySellRepositoryFunction

        // BuySellRepository closes the group; resolving it fails at that moment, not at module
        // load, if anything its builder asks for has no definition.
        val moduleDefinition17 = BeanDefinition<BuySellRepository>(moduleQualifier17, moduleQualifier17, BuySellRepository::class)
        moduleDefinition17.definition = moduleFunction17
        moduleDefinition17.kind = Kind.Factory
        module.declareDefinition(moduleDefinition17, Options(false, false))

        // Project log group, declared remote, cached, factory, repository, the same order as
        // buy-sell.
        val moduleQualifier18: Qualifier? = null
        val moduleFunction18 = ApplicationModuleKt::ProjectLogDataStoreRemoteFunction

        val moduleDefinition18 = BeanDefinition<ProjectLogDataStoreRemote>(moduleQualifier18, moduleQualifier18, ProjectLogDataStoreRemote::class)
        moduleDefinition18.definition = moduleFunction18
        moduleDefinition18.kind = Kind.Factory
        module.declareDefinition(moduleDefinition18, Options(false, false))

        val moduleQualifier19: Qualifier? = null
        val moduleFunction19 = ApplicationModuleKt::ProjectLogDataStoreCachedFunction

        val moduleDefinition19 = BeanDefinition<ProjectLogDataStoreCached>(moduleQualifier19, moduleQualifier19, ProjectLogDataStoreCached::class)
        moduleDefinition19.definition = moduleFunction19
        moduleDefinition19.kind = Kind.Factory
        module.declareDefinition(moduleDefinition19, Options(false, false))

        val moduleQualifier20: Qualifier? = null
        val moduleFunction20 = ApplicationModuleKt::ProjectLogDataStoreFactoryFunction

        val moduleDefinition20 = BeanDefinition<ProjectLogDataStoreFactory>(moduleQualifier20, moduleQualifier20, ProjectLogDataStoreFactory::class)
        moduleDefinition20.definition = moduleFunction20
        moduleDefinition20.kind = Kind.Factory
        module.declareDefinition(moduleDefinition20, Options(false, false))

        val moduleQualifier21: Qualifier? = null
        val moduleFunction21 = ApplicationModuleKt::ProjectLogRepositoryFunction

        val moduleDefinition21 = BeanDefinition<ProjectLogRepository>(moduleQualifier21, moduleQualifier21, ProjectLogRepository::class)
        moduleDefinition21.definition = moduleFunction21
        moduleDefinition21.kind = Kind.Factory
        module.declareDefinition(moduleDefinition21, Options(false, false))

        // Misc group, again remote, cached, factory, repository, all factories with no qualifier.
        val moduleQualifier22: Qualifier? = null
        val moduleFunction22 = ApplicationModuleKt::MiscDataStoreRemoteFunction

        val moduleDefinition22 = BeanDefinition<MiscDataStoreRemote>(moduleQualifier22, moduleQualifier22, MiscDataStoreRemote::class)
        moduleDefinition22.definition = moduleFunction22
        moduleDefinition22.kind = Kind.Factory
        module.declareDefinition(moduleDefinition22, Options(false, false))

        val moduleQualifier23: Qualifier? = null
        val moduleFunction23 = ApplicationModuleKt::MiscDataStoreCachedFunction

        val moduleDefinition23 = BeanDefinition<MiscDataStoreCached>(moduleQualifier23, moduleQualifier23, MiscDataStoreCached::class)
        moduleDefinition23.definition = moduleFunction23
        moduleDefinition23.kind = Kind.Factory
        module.declareDefinition(moduleDefinition23, Options(false, false))

        val moduleQualifier24: Qualifier? = null
        val moduleFunction24 = ApplicationModuleKt::MiscDataStoreFactoryFunction

        val moduleDefinition24 = BeanDefinition<MiscDataStoreFactory>(moduleQualifier24, moduleQualifier24, MiscDataStoreFactory::class)
        moduleDefinition24.definition = moduleFunction24
        moduleDefinition24.kind = Kind.Factory
        module.declareDefinition(moduleDefinition24, Options(false, false))

        val moduleQualifier25: Qualifier? = null
        val moduleFunction25 = ApplicationModuleKt::MiscRepositoryFunction

        val moduleDefinition25 = BeanDefinition<MiscRepository>(moduleQualifier25, moduleQualifier25, MiscRepository::class)
        moduleDefinition25.definition = moduleFunction25
        moduleDefinition25.kind = Kind.Factory
        module.declareDefinition(moduleDefinition25, Options(false, false))

        // Chat group; these data types are factories, while ChatImageHandler above is a single, so
        // any chat object built here that resolves it shares that one handler.
        val moduleQualifier26: Qualifier? = null
        val moduleFunction26 = ApplicationModuleKt::ChatDataStoreRemoteFunction

        val moduleDefinition26 = BeanDefinition<ChatDataStoreRemote>(moduleQualifier26, moduleQualifier26, ChatDataStoreRemote::class)
        moduleDefinition26.definition = moduleFunction26
        moduleDefinition26.kind = Kind.Factory
        module.declareDefinition(moduleDefinition26, Options(false, false))

        val moduleQualifier27: Qualifier? = null
        val moduleFunction27 = ApplicationModuleKt::ChatDataStoreCachedFunction

        val moduleDefinition27 = BeanDefinition<ChatDataStoreCached>(moduleQualifier27, moduleQualifier27, ChatDataStoreCached::class)
        moduleDefinition27.definition = moduleFunction27
        moduleDefinition27.kind = Kind.Factory
        module.declareDefinition(moduleDefinition27, Options(false, false))

        val moduleQualifier28: Qualifier? = null
        val moduleFunction28 = ApplicationModuleKt::ChatDataStoreFactoryFunction

        val moduleDefinition28 = BeanDefinition<ChatDataStoreFactory>(moduleQualifier28, moduleQualifier28, ChatDataStoreFactory::class)
        moduleDefinition28.definition = moduleFunction28
        moduleDefinition28.kind = Kind.Factory
        module.declareDefinition(moduleDefinition28, Options(false, false))

        val moduleQualifier29: Qualifier? = null
        val moduleFunction29 = ApplicationModuleKt::ChatRepositoryFunction

        val moduleDefinition29 = BeanDefinition<ChatRepository>(moduleQualifier29, moduleQualifier29, ChatRepository::class)
        moduleDefinition29.definition = moduleFunction29
        moduleDefinition29.kind = Kind.Factory
        module.declareDefinition(moduleDefinition29, Options(false, false))

        // File box group, following the same remote, cached, factory, repository order.
        val moduleQualifier30: Qualifier? = null
        val moduleFunction30 = ApplicationModuleKt::FileBoxDataStoreRemoteFunction

        val moduleDefinition30 = BeanDefinition<FileBoxDataStoreRemote>(moduleQualifier30, moduleQualifier30, FileBoxDataStoreRemote::class)
        moduleDefinition30.definition = moduleFunction30
        moduleDefinition30.kind = Kind.Factory
        module.declareDefinition(moduleDefinition30, Options(false, false))

        val moduleQualifier31: Qualifier? = null
        val moduleFunction31 = ApplicationModuleKt::FileBoxDataStoreCachedFunction

        val moduleDefinition31 = BeanDefinition<FileBoxDataStoreCached>(moduleQualifier31, moduleQualifier31, FileBoxDataStoreCached::class)
        moduleDefinition31.definition = moduleFunction31
        moduleDefinition31.kind = Kind.Factory
        module.declareDefinition(moduleDefinition31, Options(false, false))

        val moduleQualifier32: Qualifier? = null
        val moduleFunction32 = ApplicationModuleKt::FileBoxDataStoreFactoryFunction

        val moduleDefinition32 = BeanDefinition<FileBoxDataStoreFactory>(moduleQualifier32, moduleQualifier32, FileBoxDataStoreFactory::class)
        moduleDefinition32.definition = moduleFunction32
        moduleDefinition32.kind = Kind.Factory
        module.declareDefinition(moduleDefinition32, Options(false, false))

        val moduleQualifier33: Qualifier? = null
        val moduleFunction33 = ApplicationModuleKt::FileBoxRepositoryFunction

        val moduleDefinition33 = BeanDefinition<FileBoxRepository>(moduleQualifier33, moduleQualifier33, FileBoxRepository::class)
        moduleDefinition33.definition = moduleFunction33
        moduleDefinition33.kind = Kind.Factory
        module.declareDefinition(moduleDefinition33, Options(false, false))

        // The AppRest group is declared in reverse, repository first and then store factory,
        // cached and remote stores; it still resolves because all four are loaded into the module
        // before the repository can be requested.
        val moduleQualifier34: Qualifier? = null
        val moduleFunction34 = ApplicationModuleKt::AppRestRepositoryFunction

        val moduleDefinition34 = BeanDefinition<AppRestRepository>(moduleQualifier34, moduleQualifier34, AppRestRepository::class)
        moduleDefinition34.definition = moduleFunction34
        moduleDefinition34.kind = Kind.Factory
        module.declareDefinition(moduleDefinition34, Options(false, false))

        val moduleQualifier35: Qualifier? = null
        val moduleFunction35 = ApplicationModuleKt::AppRestDataStoreFactoryFunction

        val moduleDefinition35 = BeanDefinition<AppRestDataStoreFactory>(moduleQualifier35, moduleQualifier35, AppRestDataStoreFactory::class)
        moduleDefinition35.definition = moduleFunction35
        moduleDefinition35.kind = Kind.Factory
        module.declareDefinition(moduleDefinition35, Options(false, false))

        val moduleQualifier36: Qualifier? = null
        val moduleFunction36 = ApplicationModuleKt::AppRestDataStoreCachedFunction

        val moduleDefinition36 = BeanDefinition<AppRestDataStoreCached>(moduleQualifier36, moduleQualifier36, AppRestDataStoreCached::class)
        moduleDefinition36.definition = moduleFunction36
        moduleDefinition36.kind = Kind.Factory
        module.declareDefinition(moduleDefinition36, Options(false, false))

        val moduleQualifier37: Qualifier? = null
        val moduleFunction37 = ApplicationModuleKt::AppRestDataStoreRemoteFunction

        val moduleDefinition37 = BeanDefinition<AppRestDataStoreRemote>(moduleQualifier37, moduleQualifier37, AppRestDataStoreRemote::class)
        moduleDefinition37.definition = moduleFunction37
        moduleDefinition37.kind = Kind.Factory
        // Last declaration; adding a new type means repeating the four steps with a fresh
        // qualifier and definition variable, choosing Kind.Single only when one shared instance is
        // wanted.
        module.declareDefinition(moduleDefinition37, Options(false, false))
    }
}
