/*
 * Shows the time-entries log screen as a Compose view. The fragment obtains five view-model stores
 * scoped to itself and receives selectors and services through Hilt field injection. It hands all
 * of them to TimerPage inside a view built from the log store's state. Each time the fragment
 * resumes, it asks the token service to subscribe.
 */
package com.weltera.timer.log.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.weltera.common.feature.compose.extensions.createComposeView
import time.TimeService
import com.weltera.common.services.tokens.FcmTokenService
import com.weltera.onboarding.ui.OnboardingStoreViewModel
import com.weltera.timer.log.domain.TimeEntriesLogSelector
import com.weltera.timer.pomodoro.domain.PomodoroSelector
import com.weltera.timer.pomodoro.ui.PomodoroStoreViewModel
import com.weltera.timer.rating.ui.UserRatingStoreViewModel
import com.weltera.timer.suggestions.ui.SuggestionsLogSelector
import com.weltera.timer.suggestions.ui.SuggestionsStoreViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TimeEntriesLogFragment : Hilt_TimeEntriesLogFragment() {
    /**
     * Each store is created lazily on first access and is scoped to this fragment, so it survives
     * configuration changes.
     */
    private val store by viewModels<TimeEntriesLogStoreViewModel>()
    private val suggestionsStore by viewModels<SuggestionsStoreViewModel>()
    private val userRatingStore by viewModels<UserRatingStoreViewModel>()
    private val onboardingStore by viewModels<OnboardingStoreViewModel>()
    private val pomodoroStore by viewModels<PomodoroStoreViewModel>()

    /**
     * Hilt assigns these lateinit fields when the fragment attaches, before onCreateView or
     * onResume reads them.
     */
    @Inject
    lateinit var timeEntriesLogSelector: TimeEntriesLogSelector

    @Inject
    lateinit var pomodoroSelector: PomodoroSelector

    @Inject
    lateinit var suggestionsLogSelector: SuggestionsLogSelector

    @Inject
    lateinit var fcmTokenService: FcmTokenService

    @Inject
    lateinit var timeService: TimeService

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not just once, so the subscribe call repeats with false each
        // time.
        fcmTokenService.subscribeToken(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.createComposeView(store.state) {
            // The arguments are positional, so their order must match TimerPage's parameter list.
            TimerPage(
                suggestionsStore,
                suggestionsLogSelector,
                userRatingStore,
                store,
                timeEntriesLogSelector,
                onboardingStore,
                pomodoroStore,
                pomodoroSelector,
                timeService
            )
        }
}
