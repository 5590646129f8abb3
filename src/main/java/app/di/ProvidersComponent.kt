/*
 * Registers fifty-five object providers and the string keys used to look them up. Each provider is
 * a nested ProviderFactory that holds the same root object, the same DateFormat2 value and this
 * component, and differs only by an integer index from 0 to 54. createProviderMap pairs each
 * provider with a key and wraps the pairs in a ClassNameKeyMap. When a caller looks up a key and
 * calls get(), the factory runs the when branch for its index. That branch pulls stores, context
 * and services from the root or from the DateFormat2 value, and builds the object named by the
 * provider's type argument.
 */
package app.di

import Ce.GoalProgressFormatter
import Ee.V2
import Ee.q1
import Ie.Y
import Ld.G0
import We.F1
import android.content.Context
import calendarsync.CalendarPermissionChecker
import com.weltera.timer.pomodoro.domain.PomodoroState
import app.timeentry.EditorState
import entities.EntityLoader
import entityscopes.EntityStores
import entitysync.SyncFlags
import entitysync.SyncScheduler
import entryscopes.EntryScopes
import filters.FilterDefaults
import app.goals.GoalsState
import injection.ClassNameKeyMap
import injection.InstanceProvider
import app.mapping.AppUpdateStoreFactory
import app.mapping.EntityStoreFactory
import app.mapping.InvitesActionMapper
import app.mapping.InvitesStateMapper
import app.mapping.NotificationStoreFactory
import app.mapping.PermissionOnboardingStoreFactory
import mapping.ProfileActionMapper
import mapping.ProfileStateMapper
import app.mapping.SyncActionMapper
import app.mapping.SyncStateMapper
import app.mapping.TokenResetStoreFactory
import mapping.WorkspaceActionMapper
import app.mapping.WorkspaceErrorStoreFactory
import mapping.WorkspaceStateMapper
import pomodoro.support.PomodoroViewStateMapper
import app.rating.UserRatingState
import resources.ContextFormatter
import resources.ContextHolder
import resources.ContextResources
import qrscan.RunningTimeEntryState
import sectionmodels.ContextSections
import sectionmodels.FlagAwareSections
import sections.CalendarSettingsFactory
import app.settings.sections.ContextViewFactory
import app.settings.sections.GeneralSettingsFactory
import app.settings.sections.HealthConnectSettingsFactory
import app.settings.sections.MainSettingsFactory
import app.settings.sections.PomodoroBreaksSettingsFactory
import app.settings.sections.ProfileSettingsFactory
import app.settings.sections.SettingsSectionsFactory
import app.settings.sections.SimpleViewFactory
import app.settings.sections.WorkspaceSettingsFactory
import startedit.StartEditState
import suggestions.SuggestionsState
import timerscopes.CalendarScopes
import timerscopes.EditorActionMapper
import timerscopes.EditorStateMapper
import timerscopes.EntryListScopes
import timerscopes.FavoritesActionMapper
import timerscopes.GoalsActionMapper
import timerscopes.PomodoroActionMapper
import timerscopes.PomodoroSettingsActionMapper
import timerscopes.PomodoroSettingsStateMapper
import timerscopes.PomodoroStateMapper
import timerscopes.ReportScopes
import timerscopes.RunningTimeEntryActionMapper
import timerscopes.StartEditActionMapper
import timerscopes.SuggestionsActionMapper
import timerscopes.TagScopes
import timerscopes.UserRatingActionMapper
import app.favorites2.FavoritesState
import util.ProvisionChecks
import util.SizeChecks

/**
 * ffvReadStore is kept as a property because the factories and createContextHolder read the root
 * through it. dialogContext is not a property: it is only passed to each factory while the field
 * initializers run.
 */
class ProvidersComponent(
        val ffvReadStore: ClockFaceView,
        dialogContext: DateFormat2
) : AmPmLabel() {
    /**
     * Only index 0 has a name here; every other factory passes its index as a bare literal. The
     * first branch in get() matches on this same constant, so the field and the branch stay tied
     * to one value.
     */
    object Constants {
        /**
         * The value must stay 0, because indexes 1 to 54 are literals that follow on from it.
         */
        const val DEFAULT = 0
    }
    /**
     * Each field's type argument, its index and the when branch for that index must name the same
     * class. T is erased, so the cast inside get() checks nothing. If an index points at a branch
     * that builds another class, the error shows up only where the caller uses the result as T.
     */
    val pUrl = ProviderFactory<Jd.h>(
            ffvReadStore, dialogContext, this, Constants.DEFAULT,
    )
    /**
     * Index 1 selects the branch that builds xe.n. Each following field raises the literal by one,
     * so the field order here matches the branch order in get().
     */
    val pSplitBar = ProviderFactory<xe.n>(
            ffvReadStore, dialogContext, this, 1,
    )
    val pTipsView = ProviderFactory<Ad.f>(
            ffvReadStore, dialogContext, this, 2,
    )
    val pButtoMcaptcha = ProviderFactory<nd.a>(
            ffvReadStore, dialogContext, this, 3,
    )
    val pIncognitoTabButton = ProviderFactory<jb.a>(
            ffvReadStore, dialogContext, this, 4,
    )
    val pSec = ProviderFactory<tb.b>(
            ffvReadStore, dialogContext, this, 5,
    )
    val pDesc = ProviderFactory<Kd.k>(
            ffvReadStore, dialogContext, this, 6,
    )
    val pCats = ProviderFactory<jb.c>(
            ffvReadStore, dialogContext, this, 7,
    )
    val pRecentSelector = ProviderFactory<eb.j>(
            ffvReadStore, dialogContext, this, 8,
    )
    val pStatJs = ProviderFactory<nd.d>(
            ffvReadStore, dialogContext, this, 9,
    )
    val pBuilder = ProviderFactory<pb.k>(
            ffvReadStore, dialogContext, this, 10,
    )
    val pArrayI = ProviderFactory<rb.k>(
            ffvReadStore, dialogContext, this, 11,
    )
    val pDroid = ProviderFactory<te.l>(
            ffvReadStore, dialogContext, this, 12,
    )
    val pRecaptchaCallback = ProviderFactory<Ld.p>(
            ffvReadStore, dialogContext, this, 13,
    )
    val pRecaptchaPopOut = ProviderFactory<Ld.q>(
            ffvReadStore, dialogContext, this, 14,
    )
    val pLocale = ProviderFactory<Md.q>(
            ffvReadStore, dialogContext, this, 15,
    )
    val pEscapingStrategy = ProviderFactory<Ie.c>(
            ffvReadStore, dialogContext, this, 16,
    )
    val pAttributeName = ProviderFactory<Ie.e>(
            ffvReadStore, dialogContext, this, 17,
    )
    val pDQuotient = ProviderFactory<ue.h>(
            ffvReadStore, dialogContext, this, 18,
    )
    val pTarget = ProviderFactory<Nd.o>(
            ffvReadStore, dialogContext, this, 19,
    )
    val pDuration = ProviderFactory<wd.d>(
            ffvReadStore, dialogContext, this, 20,
    )
    val pIdentitySafeCommands = ProviderFactory<jd.b>(
            ffvReadStore, dialogContext, this, 21,
    )
    val pIdentityCriticalEvents = ProviderFactory<Ae.r>(
            ffvReadStore, dialogContext, this, 22,
    )
    val pIdentitySafeEvents = ProviderFactory<Ce.x>(
            ffvReadStore, dialogContext, this, 23,
    )
    val pKwArguments = ProviderFactory<Od.i>(
            ffvReadStore, dialogContext, this, 24,
    )
    val pAttributesName = ProviderFactory<Od.p>(
            ffvReadStore, dialogContext, this, 25,
    )
    val pVulnerable = ProviderFactory<Pd.j>(
            ffvReadStore, dialogContext, this, 26,
    )
    val pMethodArgumentCause = ProviderFactory<jd.d>(
            ffvReadStore, dialogContext, this, 27,
    )
    val pRanges = ProviderFactory<jd.f>(
            ffvReadStore, dialogContext, this, 28,
    )
    val pForComparison = ProviderFactory<Qd.q>(
            ffvReadStore, dialogContext, this, 29,
    )
    val pAlwaysTrusted = ProviderFactory<Td.d>(
            ffvReadStore, dialogContext, this, 30,
    )
    val pAllowedNamesBuilder = ProviderFactory<Sd.e>(
            ffvReadStore, dialogContext, this, 31,
    )
    val pArgumentSubclass = ProviderFactory<Rd.g>(
            ffvReadStore, dialogContext, this, 32,
    )
    /**
     * Y is imported from Ie, so this field's map key is written out as "Ie.Y", and its get() runs
     * branch 33.
     */
    val pPOpenMode = ProviderFactory<Y>(
            ffvReadStore, dialogContext, this, 33,
    )
    val pLocal = ProviderFactory<Me.m>(
            ffvReadStore, dialogContext, this, 34,
    )
    val pNamespace = ProviderFactory<nd.g>(
            ffvReadStore, dialogContext, this, 35,
    )
    val pUrls = ProviderFactory<Ud.d>(
            ffvReadStore, dialogContext, this, 36,
    )
    val pUrlSegment = ProviderFactory<nd.i>(
            ffvReadStore, dialogContext, this, 37,
    )
    val pSuperclassStrategy = ProviderFactory<Se.a>(
            ffvReadStore, dialogContext, this, 38,
    )
    val pHasSuperclass = ProviderFactory<G0>(
            ffvReadStore, dialogContext, this, 39,
    )
    val pMoreOptionsButton = ProviderFactory<F1>(
            ffvReadStore, dialogContext, this, 40,
    )
    val pPSaveChanges = ProviderFactory<te.q>(
            ffvReadStore, dialogContext, this, 41,
    )
    val pHide = ProviderFactory<af.d>(
            ffvReadStore, dialogContext, this, 42,
    )
    val pSuppressWarnings = ProviderFactory<ee.e>(
            ffvReadStore, dialogContext, this, 43,
    )
    val pInstance = ProviderFactory<Gb.n>(
            ffvReadStore, dialogContext, this, 44,
    )
    val pContentView = ProviderFactory<nd.l>(
            ffvReadStore, dialogContext, this, 45,
    )
    val pSearcherrorsviewcontainer = ProviderFactory<eb.r>(
            ffvReadStore, dialogContext, this, 46,
    )
    val pSearchBoxContainer = ProviderFactory<q1>(
            ffvReadStore, dialogContext, this, 47,
    )
    val pKeyChar = ProviderFactory<V2>(
            ffvReadStore, dialogContext, this, 48,
    )
    val pCheckoutRateLimitProtection = ProviderFactory<yd.h>(
            ffvReadStore, dialogContext, this, 49,
    )
    val pUis = ProviderFactory<Ld.b1>(
            ffvReadStore, dialogContext, this, 50,
    )
    val pCookieData = ProviderFactory<Qe.p>(
            ffvReadStore, dialogContext, this, 51,
    )
    val pHyAnalyticsHelper = ProviderFactory<hb.u>(
            ffvReadStore, dialogContext, this, 52,
    )
    val pDataLayerAdvertisingHelper = ProviderFactory<Cd.g>(
            ffvReadStore, dialogContext, this, 53,
    )
    /**
     * This is the last index, 54. Any new provider takes 55, a new when branch, a new builder
     * entry, and an update to both 55 literals in createProviderMap.
     */
    val pHyExportTelemetryHelper = ProviderFactory<Vd.e>(
            ffvReadStore, dialogContext, this, 54,
    )

    // Keys are the class names of the view models the providers create.
    override fun createProviderMap(): ClassNameKeyMap<*> {
        // The literal 55 here and in the builder capacity equals the number of provider fields and
        // of builder.b calls below. All four counts must change together when a provider is added
        // or removed.
        SizeChecks.checkNonNegative(55, "expectedSize")
        // Each key is the package-qualified name of the provider's type argument as written in
        // this source. For example, ProviderFactory<Jd.h> is registered under "Jd.h".
        val builder = com.google.common.collect.f_2.a_2<String, InstanceProvider<*>>(55)
        // Each of the 55 fields is registered once, and all 55 key strings below are distinct.
        builder.b("Jd.h", pUrl)
        builder.b("xe.n", pSplitBar)
        builder.b("Ad.f", pTipsView)
        builder.b("nd.a", pButtoMcaptcha)
        builder.b("jb.a", pIncognitoTabButton)
        builder.b("tb.b", pSec)
        builder.b("Kd.k", pDesc)
        builder.b("jb.c", pCats)
        builder.b("eb.j", pRecentSelector)
        builder.b("nd.d", pStatJs)
        builder.b("pb.k", pBuilder)
        builder.b("rb.k", pArrayI)
        builder.b("te.l", pDroid)
        builder.b("Ld.p", pRecaptchaCallback)
        builder.b("Ld.q", pRecaptchaPopOut)
        builder.b("Md.q", pLocale)
        builder.b("Ie.c", pEscapingStrategy)
        builder.b("Ie.e", pAttributeName)
        builder.b("ue.h", pDQuotient)
        builder.b("Nd.o", pTarget)
        builder.b("wd.d", pDuration)
        builder.b("jd.b", pIdentitySafeCommands)
        builder.b("Ae.r", pIdentityCriticalEvents)
        builder.b("Ce.x", pIdentitySafeEvents)
        builder.b("Od.i", pKwArguments)
        builder.b("Od.p", pAttributesName)
        builder.b("Pd.j", pVulnerable)
        builder.b("jd.d", pMethodArgumentCause)
        builder.b("jd.f", pRanges)
        builder.b("Qd.q", pForComparison)
        builder.b("Td.d", pAlwaysTrusted)
        builder.b("Sd.e", pAllowedNamesBuilder)
        builder.b("Rd.g", pArgumentSubclass)
        // Y is imported, so its key is spelled with its package, "Ie.Y". The same applies to
        // "Ld.G0", "We.F1", "Ee.q1" and "Ee.V2" below.
        builder.b("Ie.Y", pPOpenMode)
        builder.b("Me.m", pLocal)
        builder.b("nd.g", pNamespace)
        builder.b("Ud.d", pUrls)
        builder.b("nd.i", pUrlSegment)
        builder.b("Se.a", pSuperclassStrategy)
        builder.b("Ld.G0", pHasSuperclass)
        builder.b("We.F1", pMoreOptionsButton)
        builder.b("te.q", pPSaveChanges)
        builder.b("af.d", pHide)
        builder.b("ee.e", pSuppressWarnings)
        builder.b("Gb.n", pInstance)
        builder.b("nd.l", pContentView)
        builder.b("eb.r", pSearcherrorsviewcontainer)
        builder.b("Ee.q1", pSearchBoxContainer)
        builder.b("Ee.V2", pKeyChar)
        builder.b("yd.h", pCheckoutRateLimitProtection)
        builder.b("Ld.b1", pUis)
        builder.b("Qe.p", pCookieData)
        builder.b("hb.u", pHyAnalyticsHelper)
        builder.b("Cd.g", pDataLayerAdvertisingHelper)
        builder.b("Vd.e", pHyExportTelemetryHelper)
        // The built map is handed straight to ClassNameKeyMap and nothing is added afterwards. A
        // provider that is not registered above cannot be reached through this map.
        val map = builder.a()
        // Every call builds a new builder and a new ClassNameKeyMap around it, but the provider
        // objects inside are the component's own fields and are shared between calls.
        return ClassNameKeyMap(map)
    }

    /**
     * Builds nothing: it returns the constant j_2.F, so every call hands back the same object.
     */
    override fun createEmptyProviderMap(): com.google.common.collect.j_2<*, *> {
        return com.google.common.collect.j_2.F
    }

    companion object {
        /**
         * Used by branches 1, 12, 16 and 40. Each call creates a separate ContextHolder around the
         * root's context, so no two view models share a holder instance.
         */
        fun createContextHolder(component: ProvidersComponent): ContextHolder {
            // The context always comes from the component passed in, not from a factory's own
            // fields. For factories created by this class, both lead to the same root.
            val context = component.ffvReadStore.appContextModule.context as Context
            // The check runs before the context is wrapped, so ContextHolder is only constructed
            // after checkProvided has seen the value.
            ProvisionChecks.checkProvided(context)
            return ContextHolder(context)
        }
    }

    // Builds the view model selected by textField each time get() is called.
    class ProviderFactory<T>(
                val clockFaceView: ClockFaceView,
                val viewFace: DateFormat2,
                val parentLabel: ProvidersComponent,
                val textField: Int
    ) : InstanceProvider<T> {

        /**
         * get() has no cache. Each call runs one branch and calls the target constructor again,
         * along with any scope, view, mapper or helper built in that branch, so two calls return
         * two distinct objects. Values taken from the root's provider get() calls are passed on as
         * those providers return them. For example, pPOpenMode has index 33: its get() views the
         * timer store through a new PomodoroSettingsStateMapper and builds Y with a new
         * PomodoroViewStateMapper and the root's dispatcher.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            // Every factory created by this class was given ffvReadStore and this, so
            // clockFaceView and parentLabel.ffvReadStore are the same object. Branches that read
            // through either reach one root. viewFace.component is a separate path, reached
            // through the DateFormat2 value instead of the root.
            return when (textField) {
                // Index 0: GeneralSettingsFactory gets five arguments. It leaves out the user
                // source that the other settings-section factories receive between preferences and
                // workspace source.
                Constants.DEFAULT -> {
                    val store = DateFormat2.scopedStore(viewFace)
                    val context = clockFaceView.appContextModule.context as Context
                    ProvisionChecks.checkProvided(context)
                    val sections = GeneralSettingsFactory.create(
                        context, clockFaceView.preferencesProvider.get(), clockFaceView.workspaceSource(),
                        clockFaceView.featureFlagsProvider.get(), clockFaceView.dispatcherProvider.get()
                    )
                    Jd.h(store, sections) as T
                }
                // Index 1 takes its store from viewFace.component's timer store, but its context
                // from the root. The context passes checkProvided twice on this path: once inside
                // createContextHolder and once here before ContextResources is built.
                1 -> {
                    val store = EntryListScopes.entryList(viewFace.component.timerStore())
                    val contextHolder = ProvidersComponent.createContextHolder(parentLabel)
                    val context = parentLabel.ffvReadStore.appContextModule.context as Context
                    ProvisionChecks.checkProvided(context)
                    val resources = ContextResources(context)
                    xe.n(store, contextHolder, resources) as T
                }
                // Index 2 needs only a store, derived from viewFace.component's app store by
                // AppUpdateStoreFactory.
                2 -> {
                    val store = AppUpdateStoreFactory.create(viewFace.component.appStoreProvider.get())
                    Ad.f(store) as T
                }
                // Index 3 uses nestedStore rather than scopedStore. The branches that do this are
                // 3, 9, 35, 37 and 45.
                3 -> {
                    val store = DateFormat2.nestedStore(viewFace)
                    val context = clockFaceView.appContextModule.context as Context
                    ProvisionChecks.checkProvided(context)
                    nd.a(store, context) as T
                }
                // Indexes 4, 5 and 7 wrap the entity store in EntityStores.create. Indexes 10 and
                // 11 pass EntityStoreFactory's result straight to a scope function.
                4 -> {
                    val store = EntityStores.create(EntityStoreFactory.create(viewFace.component.appStoreProvider.get()))
                    val dispatcher = clockFaceView.dispatcherProvider.get()
                    jb.a(store, dispatcher) as T
                }
                // root and rootAgain are the same reference, so dispatcherProvider.get() is called
                // twice on one provider: once for SyncScheduler and once for SyncFlags. Each get()
                // on this factory builds a new scheduler and a new flags object.
                5 -> {
                    val store = EntityStores.create(EntityStoreFactory.create(viewFace.component.appStoreProvider.get()))
                    val root = parentLabel.ffvReadStore
                    val dispatcher = root.dispatcherProvider.get()
                    val timeService = root.timeServiceProvider.get()
                    val scheduler = SyncScheduler(dispatcher, timeService)
                    val rootAgain = parentLabel.ffvReadStore
                    val featureFlags = rootAgain.featureFlagsProvider.get()
                    val flagsDispatcher = rootAgain.dispatcherProvider.get()
                    val syncFlags = SyncFlags(featureFlags, flagsDispatcher)
                    tb.b(store, scheduler, syncFlags) as T
                }
                // Index 6 builds profile sections from all six settings inputs, and passes them
                // with the scoped store to Kd.k.
                6 -> {
                    val store = DateFormat2.scopedStore(viewFace)
                    val context = clockFaceView.appContextModule.context as Context
                    ProvisionChecks.checkProvided(context)
                    val sections = ProfileSettingsFactory.create(
                        context, clockFaceView.preferencesProvider.get(), clockFaceView.userSource(), clockFaceView.workspaceSource(),
                        clockFaceView.featureFlagsProvider.get(), clockFaceView.dispatcherProvider.get()
                    )
                    Kd.k(store, sections) as T
                }
                // Index 7 takes two stores: the entity store from viewFace.component, and a
                // workspace scope of the root's app store. Its EntityLoader is built from the
                // root's entity repository and dispatcher.
                7 -> {
                    val store = EntityStores.create(EntityStoreFactory.create(viewFace.component.appStoreProvider.get()))
                    val appStore = clockFaceView.appStoreProvider.get()
                    val workspaceStore = appStore.scope(WorkspaceStateMapper, WorkspaceActionMapper)
                    ProvisionChecks.checkProvided(workspaceStore)
                    val root = parentLabel.ffvReadStore
                    val repository = root.entityRepositoryProvider.get()
                    val dispatcher = root.dispatcherProvider.get()
                    val loader = EntityLoader(repository, dispatcher)
                    jb.c(store, workspaceStore, loader) as T
                }
                // Indexes 8 and 46 both pass viewFace.entryStore() through unchanged; index 52
                // wraps the same call in EntryScopes.details.
                8 -> {
                    val store = viewFace.entryStore()
                    eb.j(store) as T
                }
                9 -> {
                    val store = DateFormat2.nestedStore(viewFace)
                    nd.d(store) as T
                }
                // Index 10 uses EntityStoreFactory's result directly as the source for the
                // entry-picker scope, with no EntityStores wrapper.
                10 -> {
                    val store = EntryListScopes.entryPicker(EntityStoreFactory.create(viewFace.component.appStoreProvider.get()))
                    pb.k(store) as T
                }
                // Index 11 builds a new FilterDefaults with no arguments on every call, alongside
                // the report-filters scope.
                11 -> {
                    val store = ReportScopes.reportFilters(EntityStoreFactory.create(viewFace.component.appStoreProvider.get()))
                    val filterDefaults = FilterDefaults()
                    rb.k(store, filterDefaults) as T
                }
                // Indexes 12 and 41 both scope viewFace.component's timer store with
                // reportSummary. Index 12 adds a ContextHolder, and index 41 a ContextFormatter.
                12 -> {
                    val store = ReportScopes.reportSummary(viewFace.component.timerStore())
                    val contextHolder = ProvidersComponent.createContextHolder(parentLabel)
                    te.l(store, contextHolder) as T
                }
                // Index 13 hands both the root's context and its feature flags to
                // FlagAwareSections. Index 14's ContextSections takes the context alone.
                13 -> {
                    val store = DateFormat2.scopedStore(viewFace)
                    val root = parentLabel.ffvReadStore
                    val context = root.appContextModule.context as Context
                    ProvisionChecks.checkProvided(context)
                    val featureFlags = root.featureFlagsProvider.get()
                    val sections = FlagAwareSections(context, featureFlags)
                    Ld.p(store, sections) as T
                }
                14 -> {
                    val store = DateFormat2.scopedStore(viewFace)
                    val context = parentLabel.ffvReadStore.appContextModule.context as Context
                    ProvisionChecks.checkProvided(context)
                    val sections = ContextSections(context)
                    Ld.q(store, sections) as T
                }
                // Indexes 15, 19 and 50 pass only the scoped DateFormat2 store to the constructor.
                15 -> {
                    val store = DateFormat2.scopedStore(viewFace)
                    Md.q(store) as T
                }
                // Indexes 16 and 17 each build their own pomodoro view of the root's timer store,
                // with a new PomodoroStateMapper. Index 16 pairs it with a ContextHolder, and
                // index 17 with a ContextFormatter.
                16 -> {
                    val timerStore = clockFaceView.timerStore()
                    val companion = PomodoroState.Companion
                    val pomodoroStore = timerStore.view(PomodoroStateMapper(companion), PomodoroActionMapper)
                    ProvisionChecks.checkProvided(pomodoroStore)
                    val contextHolder = ProvidersComponent.createContextHolder(parentLabel)
                    Ie.c(pomodoroStore, contextHolder) as T
                }
                17 -> {
                    val timerStore = clockFaceView.timerStore()
                    val companion = PomodoroState.Companion
                    val pomodoroStore = timerStore.view(PomodoroStateMapper(companion), PomodoroActionMapper)
                    ProvisionChecks.checkProvided(pomodoroStore)
                    val context = parentLabel.ffvReadStore.appContextModule.context as Context
                    ProvisionChecks.checkProvided(context)
                    val formatter = ContextFormatter(context)
                    Ie.e(pomodoroStore, formatter) as T
                }
                // Index 18 scopes viewFace.component's timer store with the function reference
                // FavoritesState.Companion::fromTimerState instead of a mapper object.
                18 -> {
                    val timerStore = viewFace.component.timerStore()
                    val companion = FavoritesState.Companion
                    val favoritesStore = timerStore.scope(companion::fromTimerState, FavoritesActionMapper)
                    ProvisionChecks.checkProvided(favoritesStore)
                    ue.h(favoritesStore) as T
                }
                19 -> {
                    val store = DateFormat2.scopedStore(viewFace)
                    Nd.o(store) as T
                }
                // Index 20 derives its store from viewFace.component's app store through
                // NotificationStoreFactory, and needs nothing else.
                20 -> {
                    val store = NotificationStoreFactory.create(viewFace.component.appStoreProvider.get())
                    wd.d(store) as T
                }
                // Index 21 scopes the root's app store to profile state, then adds the root's
                // context and dispatcher.
                21 -> {
                    val appStore = clockFaceView.appStoreProvider.get()
                    val profileStore = appStore.scope(ProfileStateMapper, ProfileActionMapper)
                    ProvisionChecks.checkProvided(profileStore)
                    val context = clockFaceView.appContextModule.context as Context
                    ProvisionChecks.checkProvided(context)
                    val dispatcher = clockFaceView.dispatcherProvider.get()
                    jd.b(profileStore, context, dispatcher) as T
                }
                // Index 22 scopes viewFace.component's timer store with CalendarScopes.calendar
                // and adds the root's context.
                22 -> {
                    val store = CalendarScopes.calendar(viewFace.component.timerStore())
                    val context = clockFaceView.appContextModule.context as Context
                    ProvisionChecks.checkProvided(context)
                    Ae.r(store, context) as T
                }
                // Index 23 views the timer store through GoalsState.Companion::fromTimerState, and
                // builds a new GoalProgressFormatter that takes no arguments.
                23 -> {
                    val timerStore = viewFace.component.timerStore()
                    val companion = GoalsState.Companion
                    val goalsStore = timerStore.view(companion::fromTimerState, GoalsActionMapper)
                    ProvisionChecks.checkProvided(goalsStore)
                    val formatter = GoalProgressFormatter()
                    Ce.x(goalsStore, formatter) as T
                }
                // Indexes 24 and 30 build the same pair for two different classes: a scoped store,
                // and SimpleViewFactory sections made from the context alone.
                24 -> {
                    val store = DateFormat2.scopedStore(viewFace)
                    val context = clockFaceView.appContextModule.context as Context
                    ProvisionChecks.checkProvided(context)
                    val sections = SimpleViewFactory.create(context)
                    Od.i(store, sections) as T
                }
                // Index 25 is the only settings branch that also passes the root's access checker,
                // as the third constructor argument.
                25 -> {
                    val store = DateFormat2.scopedStore(viewFace)
                    val context = clockFaceView.appContextModule.context as Context
                    ProvisionChecks.checkProvided(context)
                    val sections = MainSettingsFactory.create(
                        context, clockFaceView.preferencesProvider.get(), clockFaceView.userSource(), clockFaceView.workspaceSource(),
                        clockFaceView.featureFlagsProvider.get(), clockFaceView.dispatcherProvider.get()
                    )
                    val accessChecker = clockFaceView.accessCheckerProvider.get()
                    Od.p(store, sections, accessChecker) as T
                }
                // Index 26 builds pomodoro-breaks sections from the same six inputs as indexes 6,
                // 25, 31, 32, 36 and 54.
                26 -> {
                    val store = DateFormat2.scopedStore(viewFace)
                    val context = clockFaceView.appContextModule.context as Context
                    ProvisionChecks.checkProvided(context)
                    val sections = PomodoroBreaksSettingsFactory.create(
                        context, clockFaceView.preferencesProvider.get(), clockFaceView.userSource(), clockFaceView.workspaceSource(),
                        clockFaceView.featureFlagsProvider.get(), clockFaceView.dispatcherProvider.get()
                    )
                    Pd.j(store, sections) as T
                }
                // Index 27 builds the same workspace scope as index 7's second store, but as a
                // separate object, since each get() scopes the app store anew.
                27 -> {
                    val appStore = clockFaceView.appStoreProvider.get()
                    val workspaceStore = appStore.scope(WorkspaceStateMapper, WorkspaceActionMapper)
                    ProvisionChecks.checkProvided(workspaceStore)
                    jd.d(workspaceStore) as T
                }
                // Index 28 reads the app store from the root's appStoreProvider. Indexes 2, 20, 49
                // and 53 instead go through viewFace.component.appStoreProvider.
                28 -> {
                    val store = PermissionOnboardingStoreFactory.create(clockFaceView.appStoreProvider.get())
                    val context = clockFaceView.appContextModule.context as Context
                    ProvisionChecks.checkProvided(context)
                    jd.f(store, context) as T
                }
                // Index 29 takes no context: only the scoped store and the root's sections
                // catalog.
                29 -> {
                    val store = DateFormat2.scopedStore(viewFace)
                    val catalog = clockFaceView.sectionsCatalogProvider.get()
                    Qd.q(store, catalog) as T
                }
                30 -> {
                    val store = DateFormat2.scopedStore(viewFace)
                    val context = clockFaceView.appContextModule.context as Context
                    ProvisionChecks.checkProvided(context)
                    val sections = SimpleViewFactory.create(context)
                    Td.d(store, sections) as T
                }
                // Index 31 builds workspace settings sections from the six settings inputs.
                31 -> {
                    val store = DateFormat2.scopedStore(viewFace)
                    val context = clockFaceView.appContextModule.context as Context
                    ProvisionChecks.checkProvided(context)
                    val sections = WorkspaceSettingsFactory.create(
                        context, clockFaceView.preferencesProvider.get(), clockFaceView.userSource(), clockFaceView.workspaceSource(),
                        clockFaceView.featureFlagsProvider.get(), clockFaceView.dispatcherProvider.get()
                    )
                    Sd.e(store, sections) as T
                }
                // Index 32 builds its sections with HealthConnectSettingsFactory from the six
                // settings inputs.
                32 -> {
                    val store = DateFormat2.scopedStore(viewFace)
                    val context = clockFaceView.appContextModule.context as Context
                    ProvisionChecks.checkProvided(context)
                    val sections = HealthConnectSettingsFactory.create(
                        context, clockFaceView.preferencesProvider.get(), clockFaceView.userSource(), clockFaceView.workspaceSource(),
                        clockFaceView.featureFlagsProvider.get(), clockFaceView.dispatcherProvider.get()
                    )
                    Rd.g(store, sections) as T
                }
                // Index 33 views the timer store with PomodoroSettingsStateMapper and
                // PomodoroSettingsActionMapper, not the plain pomodoro mappers that indexes 16 and
                // 17 use.
                33 -> {
                    val timerStore = clockFaceView.timerStore()
                    val companion = PomodoroState.Companion
                    val pomodoroStore = timerStore.view(PomodoroSettingsStateMapper(companion), PomodoroSettingsActionMapper)
                    ProvisionChecks.checkProvided(pomodoroStore)
                    val viewStateMapper = PomodoroViewStateMapper()
                    val dispatcher = clockFaceView.dispatcherProvider.get()
                    Y(pomodoroStore, viewStateMapper, dispatcher) as T
                }
                // Index 34 applies TagScopes.tags to viewFace.component's timer store and passes
                // the result on unchanged.
                34 -> {
                    val store = TagScopes.tags(viewFace.component.timerStore())
                    Me.m(store) as T
                }
                35 -> {
                    val store = DateFormat2.nestedStore(viewFace)
                    nd.g(store) as T
                }
                // Index 36 builds sections with SettingsSectionsFactory from the six settings
                // inputs.
                36 -> {
                    val store = DateFormat2.scopedStore(viewFace)
                    val context = clockFaceView.appContextModule.context as Context
                    ProvisionChecks.checkProvided(context)
                    val sections = SettingsSectionsFactory.create(
                        context, clockFaceView.preferencesProvider.get(), clockFaceView.userSource(), clockFaceView.workspaceSource(),
                        clockFaceView.featureFlagsProvider.get(), clockFaceView.dispatcherProvider.get()
                    )
                    Ud.d(store, sections) as T
                }
                // Index 37 takes the calendar repository from clockFaceView, and the context and
                // dispatcher from parentLabel.ffvReadStore. Both are the same root, so all three
                // come from one object.
                37 -> {
                    val store = DateFormat2.nestedStore(viewFace)
                    val calendarRepository = clockFaceView.calendarRepositoryProvider.get()
                    val root = parentLabel.ffvReadStore
                    val context = root.appContextModule.context as Context
                    ProvisionChecks.checkProvided(context)
                    val dispatcher = root.dispatcherProvider.get()
                    val permissionChecker = CalendarPermissionChecker(context, dispatcher)
                    nd.i(store, calendarRepository, permissionChecker) as T
                }
                // Index 38 views the timer store through
                // RunningTimeEntryState.Companion::fromTimerState and adds the root's dispatcher
                // and feature flags.
                38 -> {
                    val timerStore = viewFace.component.timerStore()
                    val companion = RunningTimeEntryState.Companion
                    val runningStore = timerStore.view(companion::fromTimerState, RunningTimeEntryActionMapper)
                    ProvisionChecks.checkProvided(runningStore)
                    val dispatcher = clockFaceView.dispatcherProvider.get()
                    val featureFlags = clockFaceView.featureFlagsProvider.get()
                    Se.a(runningStore, dispatcher, featureFlags) as T
                }
                // Index 39 builds sections with ContextViewFactory from the context alone.
                39 -> {
                    val store = DateFormat2.scopedStore(viewFace)
                    val context = clockFaceView.appContextModule.context as Context
                    ProvisionChecks.checkProvided(context)
                    val sections = ContextViewFactory.create(context)
                    G0(store, sections) as T
                }
                // Index 40 builds both a ContextFormatter and a ContextHolder from the root's
                // context, so that context passes checkProvided twice on this path.
                40 -> {
                    val timerStore = viewFace.component.timerStore()
                    val companion = StartEditState.Companion
                    val startEditStore = timerStore.view(companion::fromTimerState, StartEditActionMapper)
                    ProvisionChecks.checkProvided(startEditStore)
                    val context = parentLabel.ffvReadStore.appContextModule.context as Context
                    ProvisionChecks.checkProvided(context)
                    val formatter = ContextFormatter(context)
                    val contextHolder = ProvidersComponent.createContextHolder(parentLabel)
                    val dispatcher = clockFaceView.dispatcherProvider.get()
                    F1(startEditStore, formatter, contextHolder, dispatcher) as T
                }
                41 -> {
                    val store = ReportScopes.reportSummary(viewFace.component.timerStore())
                    val context = parentLabel.ffvReadStore.appContextModule.context as Context
                    ProvisionChecks.checkProvided(context)
                    val formatter = ContextFormatter(context)
                    te.q(store, formatter) as T
                }
                // Index 42 views the timer store through
                // SuggestionsState.Companion::fromTimerState and adds the root's suggestions
                // source.
                42 -> {
                    val timerStore = viewFace.component.timerStore()
                    val companion = SuggestionsState.Companion
                    val suggestionsStore = timerStore.view(companion::fromTimerState, SuggestionsActionMapper)
                    ProvisionChecks.checkProvided(suggestionsStore)
                    val suggestionsSource = clockFaceView.suggestionsSourceProvider.get()
                    af.d(suggestionsStore, suggestionsSource) as T
                }
                // Index 43 scopes the root's app store to sync state and passes the result alone.
                43 -> {
                    val appStore = clockFaceView.appStoreProvider.get()
                    val syncStore = appStore.scope(SyncStateMapper, SyncActionMapper)
                    ProvisionChecks.checkProvided(syncStore)
                    ee.e(syncStore) as T
                }
                // Index 44 is the only branch that calls view on an app store. Indexes 7, 21, 27
                // and 43 call scope instead.
                44 -> {
                    val appStore = viewFace.component.appStoreProvider.get()
                    val invitesStore = appStore.view(InvitesStateMapper, InvitesActionMapper)
                    ProvisionChecks.checkProvided(invitesStore)
                    Gb.n(invitesStore) as T
                }
                45 -> {
                    val store = DateFormat2.nestedStore(viewFace)
                    nd.l(store) as T
                }
                46 -> {
                    val store = viewFace.entryStore()
                    eb.r(store) as T
                }
                // Indexes 47 and 48 each scope the timer store with a new EditorStateMapper, so
                // they never share an editor store. Only index 47 also takes the editor service,
                // dispatcher, push token service and time service.
                47 -> {
                    val timerStore = viewFace.component.timerStore()
                    val companion = EditorState.Companion
                    val editorStore = timerStore.scope(EditorStateMapper(companion), EditorActionMapper)
                    ProvisionChecks.checkProvided(editorStore)
                    val editorService = clockFaceView.editorServiceProvider.get()
                    val dispatcher = clockFaceView.dispatcherProvider.get()
                    val pushTokenService = clockFaceView.pushTokenServiceProvider.get()
                    val timeService = clockFaceView.timeServiceProvider.get()
                    q1(editorStore, editorService, dispatcher, pushTokenService, timeService) as T
                }
                48 -> {
                    val timerStore = viewFace.component.timerStore()
                    val companion = EditorState.Companion
                    val editorStore = timerStore.scope(EditorStateMapper(companion), EditorActionMapper)
                    ProvisionChecks.checkProvided(editorStore)
                    V2(editorStore) as T
                }
                // Index 49 derives its store through TokenResetStoreFactory and pairs it with the
                // root's app version.
                49 -> {
                    val store = TokenResetStoreFactory.create(viewFace.component.appStoreProvider.get())
                    val appVersion = clockFaceView.appVersionProvider.get()
                    yd.h(store, appVersion) as T
                }
                50 -> {
                    val store = DateFormat2.scopedStore(viewFace)
                    Ld.b1(store) as T
                }
                51 -> {
                    val timerStore = viewFace.component.timerStore()
                    val companion = UserRatingState.Companion
                    val ratingStore = timerStore.scope(companion::fromTimerState, UserRatingActionMapper)
                    ProvisionChecks.checkProvided(ratingStore)
                    Qe.p(ratingStore) as T
                }
                // Index 52 combines the entry details scope with the root's time service, context
                // and app version.
                52 -> {
                    val store = EntryScopes.details(viewFace.entryStore())
                    val timeService = clockFaceView.timeServiceProvider.get()
                    val context = clockFaceView.appContextModule.context as Context
                    ProvisionChecks.checkProvided(context)
                    val appVersion = clockFaceView.appVersionProvider.get()
                    hb.u(store, timeService, context, appVersion) as T
                }
                // Index 53 derives its store through WorkspaceErrorStoreFactory and needs nothing
                // else.
                53 -> {
                    val store = WorkspaceErrorStoreFactory.create(viewFace.component.appStoreProvider.get())
                    Cd.g(store) as T
                }
                // Index 54 is the highest branch. Any other index has no branch, falls to the
                // else, and throws AssertionError carrying that index.
                54 -> {
                    val store = DateFormat2.scopedStore(viewFace)
                    val context = clockFaceView.appContextModule.context as Context
                    ProvisionChecks.checkProvided(context)
                    val sections = CalendarSettingsFactory.create(
                        context, clockFaceView.preferencesProvider.get(), clockFaceView.userSource(), clockFaceView.workspaceSource(),
                        clockFaceView.featureFlagsProvider.get(), clockFaceView.dispatcherProvider.get()
                    )
                    Vd.e(store, sections) as T
                }
                else -> throw AssertionError(textField)
            }
        }
    }
}
