package com.weltera

import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Configuration
import androidx.work.WorkManager
import base.AppLifecycleDelegate
import com.weltera.komposable.scope.DispatcherProvider
import initializers.AppInitializers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import com.weltera.domain.reducers.LifecycleState
import app.effects2.NetworkAware
import ui.permission.Permissible
import preferences.toPreferences
import app.action.AppAction
import app.action.AppState
import app.storage.ThemeModeStore
import app.redux.ScopableStore
import theme.ThemeMode
import workers.AppWorkerFactory

class TogglApplication : AppLifecycleDelegate(), Configuration.Provider, Permissible, NetworkAware {
    @Inject
    lateinit var store: ScopableStore<AppState, AppAction>

    @Inject
    lateinit var dispatchersProvider: DispatcherProvider

    @Inject
    lateinit var themeStorage: ThemeModeStore

    @Inject
    lateinit var appInitializers: AppInitializers

    @Inject
    lateinit var workerFactory: AppWorkerFactory

    private var crashReportingEnabled: Boolean = true
    private var darkModeActive: Boolean = false

    /**
     * Starts as true, so it reports enabled until the store's first preferences emission changes
     * it.
     */
    override fun isEnabled(): Boolean {
        return crashReportingEnabled
    }

    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    /**
     * Reports darkModeActive, which follows the lifecycle state collected in onCreate and starts
     * as false until the first state arrives.
     */
    override fun isConnected(): Boolean {
        return darkModeActive
    }

    override fun onCreate() {
        super.onCreate()

        // Initializers run before any store or theme work below, in the order the injected list
        // gives them.
        appInitializers.initializers.forEach { initializer ->
            initializer.initialize(this)
        }

        // The collectors below run on the main dispatcher, because setDefaultNightMode must run
        // there. This scope is never cancelled and lives as long as the process.
        val scope = CoroutineScope(dispatchersProvider.main)

        AppCompatDelegate.setDefaultNightMode(themeStorage.themeModeFlow.value.toNightMode())

        // The stored theme is already applied above, so the first emission is skipped
        store.state
            .map { state ->
                toPreferences(state.userPreferences).themeMode
            }
            .distinctUntilChanged()
            .drop(1)
            .onEach { themeMode ->
                AppCompatDelegate.setDefaultNightMode(themeMode.toNightMode())
            }
            .launchIn(scope)

        // This has no distinctUntilChanged, so every state emission rewrites the field, even when
        // the value is the same.
        store.state
            .map { state ->
                toPreferences(state.userPreferences).crashReportingEnabled
            }
            .onEach {
                crashReportingEnabled = it
            }.launchIn(scope)

        store.state
            .map { state ->
                state.lifecycleState
            }
            .onEach {
                // Started, Resumed, Paused and Unknown map to true; Stopped, Destroyed and
                // Created map to false. The when has no else branch, so a new LifecycleState value
                // will not compile until it is mapped here.
                darkModeActive = when (it) {
                    LifecycleState.Started -> true
                    LifecycleState.Stopped -> false
                    LifecycleState.Resumed -> true
                    LifecycleState.Paused -> true
                    LifecycleState.Unknown -> true
                    LifecycleState.Destroyed,
                    LifecycleState.Created -> false
                }
            }.launchIn(scope)

        val workManager = WorkManager.getInstance(this)
        // Cancels any pending work with this tag on each start; pruneWork then drops finished work
        // records.
        workManager.cancelAllWorkByTag("fetch-favorites-worker")
        workManager.pruneWork()
    }

    private fun ThemeMode.toNightMode(): Int {
        return when (this) {
            ThemeMode.Light -> AppCompatDelegate.MODE_NIGHT_NO
            ThemeMode.Dark -> AppCompatDelegate.MODE_NIGHT_YES
            ThemeMode.Auto -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)

        // Only the two running-low levels dispatch the warning; background and UI-hidden levels
        // are ignored.
        if (level == TRIM_MEMORY_RUNNING_LOW || level == TRIM_MEMORY_RUNNING_CRITICAL) {
            store.send(AppAction.LowMemoryWarningReceived)
        }
    }
}
