/*
 * Hosts the Pomodoro settings screen. The fragment builds a view from the settings store. It
 * passes PomodoroSettingsPage the store's state, narrowed by a qualified selector, plus the
 * store's dispatch for user actions.
 */
package com.weltera.settings.ui.pomodoro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.weltera.architecture.extensions.select
import com.weltera.common.feature.compose.extensions.createComposeView
import com.weltera.settings.di.ProvidePomodoroSettingsSelector
import com.weltera.settings.domain.selectors.SettingsSelector
import com.weltera.settings.ui.SettingsStoreViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PomodoroSettingsFragment : Hilt_PomodoroSettingsFragment() {
    @Inject
    @ProvidePomodoroSettingsSelector
    lateinit var pomodoroSettingsSelector: SettingsSelector

    private val store: SettingsStoreViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.createComposeView(store.state) {
            PomodoroSettingsPage(
                store.state.select(pomodoroSettingsSelector),
                store::dispatch
            )
        }
    }
}
