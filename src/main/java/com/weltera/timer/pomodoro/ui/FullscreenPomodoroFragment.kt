/*
 * Shows the fullscreen pomodoro screen as a Compose view and keeps the screen awake when the
 * store's preferences ask for it. The composable gets the store, selector and time service, and
 * sends its actions back to the store. Once the view is built, the store's state is collected only
 * while the view lifecycle is at least STARTED. Collection ends with the view's lifecycle scope,
 * and each emitted preference value sets keepScreenOn on the root view.
 */
package com.weltera.timer.pomodoro.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.weltera.common.feature.compose.extensions.createComposeView
import time.TimeService
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.timer.pomodoro.domain.PomodoroSelector
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class FullscreenPomodoroFragment : Hilt_FullscreenPomodoroFragment() {

    @Inject
    lateinit var dispatcherProvider: DispatcherProvider

    @Inject
    internal lateinit var selector: PomodoroSelector

    @Inject
    lateinit var timeService: TimeService

    @Suppress("UnusedPrivateMember")
    private val store: PomodoroStoreViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.createComposeView {
        // Each action the composable emits is forwarded unchanged to store.dispatch.
        PomodoroFullscreen(
            store = store,
            selector = selector,
            timeService = timeService,
            dispatcher = { store.dispatch(it) }
        )
    }.also { root ->
        store.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .map { it.preferences.pomodoroPreventScreenLockEnabled }
            .onEach { keepScreenOn -> root.keepScreenOn = keepScreenOn }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
