/*
 * Registers the app's view models and four fragment scopes with a Koin module, one definition at a
 * time. Each block builds a BeanDefinition for one view model class, attaches a factory lambda
 * declared elsewhere in the package, marks it as a factory, adds it to the module and then flags
 * it as a view model. Four named scopes are opened midway, between the GrapevineViewModel and
 * CallingViewModel blocks.
 */
package app.mobi.getassist.v2.di

import app.mobi.getassist.fragments.GrapevineViewModel
import app.mobi.getassist.v2.ui.AppViewModel
import app.mobi.getassist.v2.ui.buysell.BuySellViewModel
import app.mobi.getassist.v2.ui.calling.CallingViewModel
import app.mobi.getassist.v2.ui.chat.ChatViewModel
import app.mobi.getassist.v2.ui.chat.chatdetails.ChatDetailsViewModel
import app.mobi.getassist.v2.ui.chat.creategroup.CreateGroupViewModel
import app.mobi.getassist.v2.ui.commonviewmodels.CommonViewModel
import app.mobi.getassist.v2.ui.filebox.FileBoxViewModel
import app.mobi.getassist.v2.ui.notification.NotificaitonViewModel
import app.mobi.getassist.v2.ui.projectlogs.ProjectLogViewModel
import app.mobi.getassist.v2.ui.projectlogs.ProjectNotesViewModel
import app.mobi.getassist.v2.ui.request.CloseRequestViewModel
import app.mobi.getassist.v2.ui.setting.SettingViewModel

import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/**
 * Implementing Function1<Module, Unit> gives the object the same shape as Koin's Module.() -> Unit
 * builder, so it can be passed wherever such a builder lambda is expected.
 */
internal object ViewModelsModule : Function1<Module, Unit>
{
    /**
     * Runs once per module build; every registration happens in the order written, and no value is
     * returned.
     */
    override fun invoke(module: Module)
    {
        // A null qualifier means the view model is looked up by its class alone; two registrations
        // of the same class with null qualifiers therefore compete for the same key.
        val qualifier0 = null as Qualifier?
        val function0 = buySellViewModelFactory
        // Factory kind makes Koin call the lambda on every request instead of caching one
        // instance; view model retention is left to the Android side after setIsViewModel.
        val kind0 = Kind.Factory
        // The first argument is the scope name and the second the qualifier; both are null here,
        // so the definition sits at the module's root level rather than inside a named scope.
        val definition0 = BeanDefinition<BuySellViewModel>(qualifier0, qualifier0, BuySellViewModel::class)

        // The lambda assigned here is what Koin invokes to build each instance, so changing a view
        // model's constructor means changing the matching factory, not this block.
        definition0.definition = function0

        definition0.kind = kind0

        // Options(false, false) means not created at start and no override; declaring another
        // definition under the same class and qualifier with these options makes Koin reject the
        // duplicate.
        module.declareDefinition(definition0, Options(false, false))

        // Flags the same BeanDefinition instance the module already holds, so the view model mark
        // is present when the module is later loaded and resolved.
        definition0.setIsViewModel()

        val qualifier1 = null as Qualifier?
        val function1 = projectLogViewModelFactory
        val kind1 = Kind.Factory
        val definition1 = BeanDefinition<ProjectLogViewModel>(qualifier1, qualifier1, ProjectLogViewModel::class)

        definition1.definition = function1

        definition1.kind = kind1

        module.declareDefinition(definition1, Options(false, false))

        definition1.setIsViewModel()

        val qualifier2 = null as Qualifier?
        val function2 = commonViewModelFactory
        val kind2 = Kind.Factory
        val definition2 = BeanDefinition<CommonViewModel>(qualifier2, qualifier2, CommonViewModel::class)

        definition2.definition = function2

        definition2.kind = kind2

        module.declareDefinition(definition2, Options(false, false))

        definition2.setIsViewModel()

        val qualifier3 = null as Qualifier?
        val function3 = projectNotesViewModelFactory
        val kind3 = Kind.Factory
        val definition3 = BeanDefinition<ProjectNotesViewModel>(qualifier3, qualifier3, ProjectNotesViewModel::class)

        definition3.definition = function3

        definition3.kind = kind3

        module.declareDefinition(definition3, Options(false, false))

        definition3.setIsViewModel()

        val qualifier4 = null as Qualifier?
        val function4 = notificaitonViewModelFactory
        val kind4 = Kind.Factory
        val definition4 = BeanDefinition<NotificaitonViewModel>(qualifier4, qualifier4, NotificaitonViewModel::class)

        definition4.definition = function4

        definition4.kind = kind4

        module.declareDefinition(definition4, Options(false, false))

        definition4.setIsViewModel()

        val qualifier5 = null as Qualifier?
        val function5 = chatViewModelFactory
        val kind5 = Kind.Factory
        val definition5 = BeanDefinition<ChatViewModel>(qualifier5, qualifier5, ChatViewModel::class)

        definition5.definition = function5

        definition5.kind = kind5

        module.declareDefinition(definition5, Options(false, false))

        definition5.setIsViewModel()

        val qualifier6 = null as Qualifier?
        val function6 = closeRequestViewModelFactory
        val kind6 = Kind.Factory
        val definition6 = BeanDefinition<CloseRequestViewModel>(qualifier6, qualifier6, CloseRequestViewModel::class)

        definition6.definition = function6

        definition6.kind = kind6

        module.declareDefinition(definition6, Options(false, false))

        definition6.setIsViewModel()

        // Repeats the CloseRequestViewModel registration from the block above, with the same
        // class, null qualifier and factory lambda.
        val qualifier7 = null as Qualifier?
        val function7 = closeRequestViewModelFactory
        val kind7 = Kind.Factory
        val definition7 = BeanDefinition<CloseRequestViewModel>(qualifier7, qualifier7, CloseRequestViewModel::class)

        definition7.definition = function7

        definition7.kind = kind7

        // Here the second Options flag is true, which tells Koin to let this definition replace
        // the earlier one with the same key instead of raising a duplicate-definition error.
        module.declareDefinition(definition7, Options(false, true))

        definition7.setIsViewModel()

        val qualifier8 = null as Qualifier?
        val function8 = fileBoxViewModelFactory
        val kind8 = Kind.Factory
        val definition8 = BeanDefinition<FileBoxViewModel>(qualifier8, qualifier8, FileBoxViewModel::class)

        definition8.definition = function8

        definition8.kind = kind8

        module.declareDefinition(definition8, Options(false, false))

        definition8.setIsViewModel()

        val qualifier9 = null as Qualifier?
        val function9 = grapevineViewModelFactory
        val kind9 = Kind.Factory
        val definition9 = BeanDefinition<GrapevineViewModel>(qualifier9, qualifier9, GrapevineViewModel::class)

        definition9.definition = function9

        definition9.kind = kind9

        module.declareDefinition(definition9, Options(false, false))

        definition9.setIsViewModel()

        // Opens a scope named "ImageSectionFragment" whose contents come from the lambda declared
        // elsewhere; anything defined there resolves only through a scope instance created under
        // that name.
        module.scope(named("ImageSectionFragment"), imageSectionFragmentScope)

        module.scope(named("DocumentSectionFragment"), documentSectionFragmentScope)

        module.scope(named("VideoSectionFragment"), videoSectionFragmentScope)

        // The four scopes use plain string names through named(), so the code that creates each
        // scope instance must use exactly the same string.
        module.scope(named("AllSectionFragment"), allSectionFragmentScope)

        // Resumes root-level view model registrations after the scopes, following the same
        // five-step pattern as the earlier blocks.
        val qualifier10 = null as Qualifier?
        val function10 = callingViewModelFactory
        val kind10 = Kind.Factory
        val definition10 = BeanDefinition<CallingViewModel>(qualifier10, qualifier10, CallingViewModel::class)

        definition10.definition = function10

        definition10.kind = kind10

        module.declareDefinition(definition10, Options(false, false))

        definition10.setIsViewModel()

        val qualifier11 = null as Qualifier?
        val function11 = settingViewModelFactory
        val kind11 = Kind.Factory
        val definition11 = BeanDefinition<SettingViewModel>(qualifier11, qualifier11, SettingViewModel::class)

        definition11.definition = function11

        definition11.kind = kind11

        module.declareDefinition(definition11, Options(false, false))

        definition11.setIsViewModel()

        val qualifier12 = null as Qualifier?
        val function12 = createGroupViewModelFactory
        val kind12 = Kind.Factory
        val definition12 = BeanDefinition<CreateGroupViewModel>(qualifier12, qualifier12, CreateGroupViewModel::class)

        definition12.definition = function12

        definition12.kind = kind12

        module.declareDefinition(definition12, Options(false, false))

        definition12.setIsViewModel()

        val qualifier13 = null as Qualifier?
        val function13 = chatDetailsViewModelFactory
        val kind13 = Kind.Factory
        val definition13 = BeanDefinition<ChatDetailsViewModel>(qualifier13, qualifier13, ChatDetailsViewModel::class)

        definition13.definition = function13

        definition13.kind = kind13

        module.declareDefinition(definition13, Options(false, false))

        definition13.setIsViewModel()

        val qualifier14 = null as Qualifier?
        val function14 = appViewModelFactory
        val kind14 = Kind.Factory
        val definition14 = BeanDefinition<AppViewModel>(qualifier14, qualifier14, AppViewModel::class)

        definition14.definition = function14

        definition14.kind = kind14

        module.declareDefinition(definition14, Options(false, false))

        // The last registration in the module; a new view model added later needs all five steps,
        // ending with setIsViewModel, to be treated as a view model.
        definition14.setIsViewModel()
    }
}
