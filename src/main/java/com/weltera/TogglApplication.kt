/*
 * Wires the injected store's state into app-wide settings for the life of the process. onCreate
 * runs the initializers, then starts three collectors on a main-dispatcher scope: theme mode
 * drives AppCompat night mode, the haptic preference feeds isEnabled, and lifecycle state sets the
 * flag that isConnected returns. It also provides WorkManager's configuration with the Hilt worker
 * factory, clears tagged and finished work at startup, and forwards low-memory trims to the store.
 */
package com.weltera

import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.hilt.work.HiltWorkerFactory
import base.AppLifecycleDelegate
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.initializers.AppInitializers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import com.weltera.domain.reducers.LifecycleState
import app.effects2.NetworkAware
import ui.permission.Permissible
import preferences.toPreferences
import app.action.AppAction
import app.action.AppState
import com.weltera.komposable.architecture.Store
import com.weltera.models.domain.ThemeMode

class TogglApplication : AppLifecycleDelegate(), Configuration.Provider, Permissible, NetworkAware {
    @Inject
    lateinit var store: Store<AppState, AppAction>

    @Inject
    lateinit var dispatchersProviders: DispatcherProvider

    @Inject
    lateinit var appInitializers: AppInitializers

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * Stays true until the store's first state emission overwrites it.
     */
    private var hapticFeedbackEnabled: Boolean = true
    private var darkModeActive: Boolean = false

    override fun isEnabled(): Boolean {
        return hapticFeedbackEnabled
    }

    /**
     * Built anew on each read, and it reads the lateinit workerFactory, so reading it before
     * injection throws UninitializedPropertyAccessException.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override val isConnected: Boolean
        get() = darkModeActive

    override fun onCreate() {
        super.onCreate()

        // Initializers run before any store or theme work below, in no fixed order among themselves.
        appInitializers.initialize(this)

        // No Job is kept for this scope and nothing cancels it, so all three collectors run until
        // the process ends.
        val scope = CoroutineScope(dispatchersProviders.main)

        // distinctUntilChanged stops repeated setDefaultNightMode calls when unrelated state
        // changes: DARK, DARK, LIGHT makes only two calls. This matters because changing night
        // mode can recreate activities.
        store.state
            .map { state ->
                toPreferences(state.userPreferences).themeMode
            }
            .distinctUntilChanged()
            .onEach { themeMode ->
                AppCompatDelegate.setDefaultNightMode(themeMode.toNightMode())
            }
            .launchIn(scope)

        // Without a distinct filter, every state emission writes the field again, which is only a
        // plain assignment.
        store.state
            .map { state ->
                toPreferences(state.userPreferences).hapticFeedbackEnabled
            }
            .onEach {
                hapticFeedbackEnabled = it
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

        // pruneWork removes records of work that has already succeeded, failed or been cancelled.
        val workManager = WorkManager.getInstance(this)
        workManager.cancelAllWorkByTag("fetch-favorites-worker")
        workManager.pruneWork()
    }

    /**
     * The when has no else branch, so a new ThemeMode constant fails to compile until it is mapped
     * here.
     */
    private fun ThemeMode.toNightMode(): Int {
        return when (this) {
            ThemeMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
            ThemeMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
            ThemeMode.FOLLOW_SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)

        // Only these two levels dispatch; RUNNING_MODERATE, UI_HIDDEN and the background levels
        // are ignored.
        if (level == TRIM_MEMORY_RUNNING_LOW || level == TRIM_MEMORY_RUNNING_CRITICAL) {
            store.dispatch(AppAction.LowMemoryWarningReceived)
        }
    }
}
