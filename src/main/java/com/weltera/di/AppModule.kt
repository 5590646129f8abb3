/*
 * Builds the app's dependency graph around one singleton Store of AppState and AppAction, which is
 * created from the logging reducer, the composite subscription, the exception handler and the
 * dispatchers. The timer, sync and onboarding stores are views of it, turning its state into
 * theirs and their actions back into AppActions. Settings live in a DataStore that, on first
 * access, copies chosen keys from the same legacy SharedPreferences file the module also provides
 * directly. Two Timber trees are contributed to a set, and most strings come from resources. The
 * Application must implement StoreScopeProvider, because the app store and the status recorder
 * cast it to one.
 */
package com.weltera.di

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import androidx.work.WorkManager
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.weltera.R
import com.weltera.api.ApiStatusLevelRecorder
import com.weltera.api.di.Host
import com.weltera.common.DeepLinkUrls
import com.weltera.common.di.FileProviderAuthority
import com.weltera.common.di.ProvideAppVersionCode
import com.weltera.common.di.ProvideAppVersionName
import com.weltera.common.feature.services.log.CompositeLoggerService
import com.weltera.common.providers.WorkManagerProvider
import com.weltera.common.storage.ApiStatusStore
import com.weltera.common.storage.LastTimeUsageStore
import app.action.AppAction
import app.messaging.AnalyticsClient
import app.state2.AppUris
import com.weltera.ui.CustomTabsSessionConnection
import screen.ScreenInfo
import app.action.AppState
import app.state.mappers.mapAppStateToTimerState
import com.weltera.domain.DefaultStoreExceptionHandler
import com.weltera.domain.loading.LoadingReducer
import com.weltera.domain.mappings.mapAppStateToOnboardingState
import com.weltera.domain.mappings.mapAppStateToSyncState
import com.weltera.domain.mappings.mapOnboardingActionToAppAction
import com.weltera.domain.mappings.mapSyncActionToAppAction
import com.weltera.domain.mappings.mapTimerActionToAppAction
import com.weltera.domain.reducers.TogglAuthScheme
import com.weltera.domain.reducers.TogglScheme
import com.weltera.domain.reducers.UniversalLinksAuthority
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Store
import com.weltera.komposable.architecture.Subscription
import com.weltera.komposable.exceptions.ExceptionHandler
import com.weltera.komposable.extensions.createStore
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.scope.StoreScopeProvider
import com.weltera.logger.RemoteLoggerTree
import com.weltera.onboarding.domain.OnboardingAction
import com.weltera.onboarding.domain.OnboardingState
import com.weltera.services.AppApiStatusLevelRecorder
import com.weltera.sync.domain.SyncAction
import com.weltera.sync.domain.SyncState
import app.timer2.Action as TimerAction
import app.timer2.TimerState
import com.weltera.widgets.TileRunningTimeEntrySelector
import com.weltera.widgets.tiles.TileRunningTimeEntryProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.multibindings.IntoSet
import fr.bipi.tressence.file.FileLoggerTree
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import ru.beryukhov.reactivenetwork.ReactiveNetwork
import ru.beryukhov.reactivenetwork.internet.observing.InternetObservingSettings
import ru.beryukhov.reactivenetwork.internet.observing.strategy.SocketInternetObservingStrategy
import timber.log.Timber

/**
 * A Kotlin object, so Dagger calls its provider methods without creating an instance; the private
 * members at the end serve only the data store and the SharedPreferences provider.
 */
@Module
object AppModule {

    /**
     * provideSharedPreferences and the data store migration both open this file name, so renaming
     * it cuts both off from the values already saved on the device.
     */
    private const val legacySharedPreferencesName = "Giskard"

    // Settings data store, seeded from the legacy shared preferences on first access
    private val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(
        name = "settings",
        produceMigrations = ::produceSharedPreferencesMigrations
    )

    /**
     * Not scoped, so each injection gets a new view, but every view reads and dispatches through
     * the same singleton app store; timer actions reach the app reducer only after
     * mapTimerActionToAppAction turns them into AppActions.
     */
    @Provides
    fun timerStore(store: Store<AppState, AppAction>): Store<TimerState, TimerAction> =
        store.view(
            ::mapAppStateToTimerState,
            ::mapTimerActionToAppAction
        )

    /**
     * The getter calls WorkManager.getInstance on every read, so the lookup happens when work is
     * scheduled, not when this provider is built.
     */
    @Provides
    fun provideWorkManagerProvider(@ApplicationContext context: Context): WorkManagerProvider =
        object : WorkManagerProvider { override val workManager: WorkManager get() = WorkManager.getInstance(context) }

    /**
     * getSystemService returns a plain Object, so the cast relies on the platform returning a
     * NotificationManager for this service name.
     */
    @Provides
    @Singleton
    fun provideNotificationManager(@ApplicationContext context: Context): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Returns the same legacy file that produceSharedPreferencesMigrations reads, so keys it does
     * not migrate stay reachable here.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        getLegacySharedPreferences(context)

    /**
     * The preferencesDataStore delegate keeps one DataStore for the settings file per process,
     * however often this is called; its migration runs before the first read completes.
     */
    @Provides
    @Singleton
    fun provideDataStore(@ApplicationContext context: Context) = context.settingsDataStore

    @Provides
    @Singleton
    fun provideAppUpdateManager(@ApplicationContext context: Context): AppUpdateManager =
        AppUpdateManagerFactory.create(context)

    /**
     * The links are read from resources once, when the singleton is first created.
     */
    @Provides
    @Singleton
    fun deeplinkUrls(@ApplicationContext context: Context): DeepLinkUrls =
        DeepLinkUrls.fromResources(context.resources)

    /**
     * Only the user-facing sync error message is resolved here, once, for the loading reducer.
     */
    @Provides
    @Singleton
    fun loadingStringResources(@ApplicationContext context: Context): LoadingReducer.Resources =
        LoadingReducer.Resources(context.getString(R.string.sync_error_user))

    /**
     * Takes five parameters, which is why the long-parameter-list warning is suppressed; the
     * qualifiers choose the logging reducer and the composite subscription among the other
     * bindings of the same types.
     */
    @Provides
    @Singleton
    @Suppress("LongParameterList")
    fun appStore(
        @ProvideLoggingReducer reducer: Reducer<AppState, AppAction>,
        @CompositeSubscription subscription: Subscription<AppState, AppAction>,
        storeExceptionHandler: DefaultStoreExceptionHandler,
        dispatcherProvider: DispatcherProvider,
        application: Application
    ): Store<AppState, AppAction> {
        // The store starts from a default AppState. The Application cast throws ClassCastException
        // when the store is first injected unless the Application implements StoreScopeProvider.
        return createStore(
            initialState = AppState(),
            reducer = reducer,
            subscription = subscription,
            exceptionHandler = storeExceptionHandler,
            storeScopeProvider = application as StoreScopeProvider,
            dispatcherProvider = dispatcherProvider
        )
    }

    /**
     * Like the timer view, each injection gets a fresh view of the shared app store, with sync
     * actions mapped back into AppActions.
     */
    @Provides
    fun syncStore(store: Store<AppState, AppAction>): Store<SyncState, SyncAction> =
        store.view(
            ::mapAppStateToSyncState,
            ::mapSyncActionToAppAction
        )

    /**
     * The onboarding view follows the same rule: state is mapped out of AppState and actions are
     * mapped back into AppActions.
     */
    @Provides
    fun onboardingStore(store: Store<AppState, AppAction>): Store<OnboardingState, OnboardingAction> =
        store.view(
            ::mapAppStateToOnboardingState,
            ::mapOnboardingActionToAppAction
        )

    /**
     * Receives every ExceptionHandler contributed to the multibound set. JvmSuppressWildcards
     * keeps Kotlin from turning the element type into a wildcard, which would no longer match the
     * set Dagger builds.
     */
    @Provides
    @Singleton
    fun storeExceptionHandler(exceptionHandlers: Set<@JvmSuppressWildcards ExceptionHandler>) =
        DefaultStoreExceptionHandler(exceptionHandlers)

    /**
     * The dispatchers are passed by position, so their order has to match DispatcherProvider's
     * constructor: IO first, then Default, then Main.
     */
    @Provides
    @Singleton
    fun dispatcherProvider() = DispatcherProvider(Dispatchers.IO, Dispatchers.Default, Dispatchers.Main)

    /**
     * Adds to the Timber.Tree set alongside the file tree; log calls reach the remote logger
     * through CompositeLoggerService.
     */
    @Provides
    @IntoSet
    fun remoteLoggerTree(compositeLoggerService: CompositeLoggerService): Timber.Tree =
        RemoteLoggerTree(compositeLoggerService)

    /**
     * Verbose is the lowest priority, so every log level is written. With a single file capped at
     * 3 * 1024 * 1024 = 3,145,728 bytes, the log on disk stays around 3 MB.
     */
    @Provides
    @IntoSet
    fun localLoggerTree(@ApplicationContext context: Context): Timber.Tree = FileLoggerTree.Builder()
        .withMinPriority(Log.VERBOSE)
        .withDir(context.filesDir)
        .withFileName("log.txt")
        .withSizeLimit(3 * 1024 * 1024)
        .withFileLimit(1)
        .buildQuietly()

    /**
     * One selector for the process, built on the singleton app store that it reads the running
     * time entry from.
     */
    @Provides
    @Singleton
    fun tileRunningTimeEntrySelector(store: Store<AppState, AppAction>): TileRunningTimeEntryProvider =
        TileRunningTimeEntrySelector(store)

    /**
     * Several providers here return plain Strings, so the qualifier annotations are what keep this
     * scheme, the auth scheme and the links host apart.
     */
    @Provides
    @Singleton
    @TogglScheme
    fun togglScheme(@ApplicationContext context: Context) = context.getString(R.string.toggl_scheme)

    /**
     * The host of the app's https links, such as the timer/start links in its QR codes.
     */
    @Provides
    @Singleton
    @UniversalLinksAuthority
    fun universalLinksAuthority(@ApplicationContext context: Context) = context.getString(R.string.universal_links_authority)

    /**
     * Read from resources separately from the scheme above.
     */
    @Provides
    @Singleton
    @TogglAuthScheme
    fun togglAuthScheme(@ApplicationContext context: Context) = context.getString(R.string.togglauth_scheme)

    /**
     * Unscoped, so each injection builds its own flow.
     */
    @Provides
    fun connectivityFlow(@ApplicationContext context: Context, @Host hostUrl: String): Flow<Boolean> =
        try {
            // The socket strategy tests whether the API host itself can be reached, so true means
            // that host answered, not just that a network is up.
            val settings = InternetObservingSettings.builder()
                .host(hostUrl)
                .strategy(SocketInternetObservingStrategy())
                .build()
            // Each emitted network state is replaced by the result of a fresh socket check, so the
            // flow emits one Boolean per network change.
            ReactiveNetwork().observeNetworkConnectivity(context).map {
                ReactiveNetwork().checkInternetConnectivity(settings)
            }
        } catch (e: SecurityException) {
            // The try covers only building the flow; a SecurityException thrown then produces a
            // flow that emits true once.
            Timber.e(e, "Connectivity status observation failed")
            // In case of no permission - we'll consider device to be online
            flowOf(true)
        }

    /**
     * Shares the application's store scope through the same StoreScopeProvider cast as the app
     * store, so it has the same Application precondition.
     */
    @Provides
    @Singleton
    fun statusLevelRecorder(
        dispatcherProvider: DispatcherProvider,
        application: Application,
        apiStatusStore: ApiStatusStore,
    ): ApiStatusLevelRecorder = AppApiStatusLevelRecorder(apiStatusStore, application as StoreScopeProvider, dispatcherProvider)

    /**
     * Fixed here rather than read from the installed package, so it changes only when edited in
     * this method.
     */
    @Provides
    @ProvideAppVersionCode
    fun appVersionCode(): Int = 52214417

    /**
     * The version name is fixed the same way, as a literal in this method.
     */
    @Provides
    @ProvideAppVersionName
    fun appVersionName(): String = "4.1.1"

    /**
     * FileProvider resolves content URIs only for an authority that a provider declares in the
     * manifest, so this value has to equal that declaration.
     */
    @Provides
    @Singleton
    @FileProviderAuthority
    fun fileProviderAuthority(): String = "com.weltera.giskard.fileprovider"

    /** The app's own web pages that its screens ask to open, on the host of its https links. */
    @Provides
    @Singleton
    fun appUris(@ApplicationContext context: Context, @UniversalLinksAuthority universalLinksAuthority: String): AppUris =
        AppUris(
            universalLinksAuthority = universalLinksAuthority,
            timer = context.getString(R.string.timer_web_link, universalLinksAuthority),
            manageMembers = context.getString(R.string.manage_members_link, universalLinksAuthority),
            workspacePlan = context.getString(R.string.workspace_plan_link),
        )

    /**
     * The web pages MainActivity prefetches through the custom tabs connection on each resume, the
     * most likely first: those the settings open.
     */
    @Provides
    fun prefetchedPages(@ApplicationContext context: Context): List<String> =
        listOf(
            context.getString(R.string.help_link),
            context.getString(R.string.privacy_policy_link),
            context.getString(R.string.terms_of_service_link),
        )

    /** The screen the app draws on, from the application's resources. */
    @Provides
    fun screenInfo(@ApplicationContext context: Context): ScreenInfo = ScreenInfo.fromResources(context.resources)

    /** Each custom tabs connection warms up the browser and prefetches the timer web page. */
    @Provides
    fun customTabsSessionConnectionFactory(appUris: AppUris, analyticsClient: AnalyticsClient): CustomTabsSessionConnection.SessionConnectionFactory =
        CustomTabsSessionConnection.SessionConnectionFactory { sessionCallback ->
            CustomTabsSessionConnection(appUris.timer, analyticsClient, sessionCallback)
        }

    /**
     * Opened in MODE_PRIVATE so only this app can read it; both the SharedPreferences provider and
     * the migration lambda go through this method.
     */
    private fun getLegacySharedPreferences(context: Context) =
        context.getSharedPreferences(legacySharedPreferencesName, Context.MODE_PRIVATE)

    /**
     * Only the LastTimeUsageStore keys are copied from the legacy file into the
     * data store. Any other legacy key stays readable only through the SharedPreferences provider.
     */
    private fun produceSharedPreferencesMigrations(context: Context) = listOf(
        SharedPreferencesMigration(
            { getLegacySharedPreferences(context) },
            LastTimeUsageStore.LastTimeKey.entries.map { it.key }.toSet()
        )
    )
}
