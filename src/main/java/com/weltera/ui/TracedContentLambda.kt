/*
 * Wraps the main screen in composition locals so descendants can read app status and
 * activity-owned services without passing them down. The current AppStatusState value and several
 * activity objects are provided first; MainScreenLambda, which applies dark mode and picks between
 * the PiP bar and the full screen, renders inside them.
 */
package com.weltera.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import appstate.LocalDefaultState
import app.state2.CalendarStateSavers
import app.messaging.LazyHolder
import navigation.Navigator
import app.effects2.AppStatusState

class TracedContentLambda(
    private val state: State<AppStatusState>,
    private val activity: MainActivity,
    private val navigator: Navigator
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        // Entries using providesDefault take effect only where no outer provider has already set
        // that local, while plain provides always overrides.
        CompositionLocalProvider(
            LocalDefaultState provides state.value,
            CalendarStateSavers.timeSaver provides activity.timeService,
            CalendarStateSavers.listSaver providesDefault activity.listState,
            CalendarStateSavers.offsetSaver providesDefault activity.durationFormatter,
            CalendarStateSavers.flagSaver providesDefault activity.analyticsService,
            CalendarStateSavers.sliderSaver providesDefault activity.onboardingStorage,
            CalendarStateSavers.viewSaver provides activity.viewState,
            CalendarStateSavers.rangeSaver provides activity,
            CalendarStateSavers.zoomSaver provides activity.isInPipMode,
            CalendarStateSavers.anchorSaver providesDefault activity.appUris,
            LazyHolder.localIntercomFacade providesDefault activity.intercomFacade
        ) {
            MainScreenLambda(activity, navigator)()
        }
    }
}
