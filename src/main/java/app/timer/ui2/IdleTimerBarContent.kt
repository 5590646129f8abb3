/*
 * Composes the idle timer area: the favorites section sits above a timer bottom bar that has a
 * secondary background and a test tag. Pressing play refreshes the time widget, then sends
 * CardTapped unless the current entry is a pomodoro one.
 */
package app.timer.ui2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import app.destination.Destination
import app.favorites2.FavoriteAction
import app.favorites2.FavoritesViewState
import app.timer2.TimeEntryData
import app.ui.theme.ThemeColorsAccess
import app.util.TimeWidgetUpdater
import qrscan.ScanAction

@Composable
fun IdleTimerBarContent(
    timerState: FavoritesViewState,
    onboardingState: Destination,
    isAppTracking: Boolean,
    onChange: (FavoriteAction) -> Unit,
    sendAction: (ScanAction) -> Unit,
    dashboardTabDataLoaded: Boolean,
    context: Context,
    timeEntry: TimeEntryData?
) {
    Column {
        FavoritesVisibility(timerState, onboardingState, isAppTracking, onChange)
        val modifier = Modifier
            .background(ThemeColorsAccess.getCurrentColors().backgrounds.secondary, RectangleShape)
            .testTag("IdleTimer")

        // Named arguments come before positional ones here, so modifier and onPlayButtonClicked
        // must stay in TimerBottomBar's first two parameter positions.
        TimerBottomBar(
            modifier = modifier, onPlayButtonClicked = {
                context.let { it1 ->
                    TimeWidgetUpdater.update(it1)
                    // A null entry counts as non-pomodoro, so with no entry the tap is still sent;
                    // only a pomodoro entry suppresses it.
                    if (timeEntry == null || !timeEntry.isPomodoro) {
                        sendAction(ScanAction.CardTapped)
                    }
                }
            },
            sendAction, dashboardTabDataLoaded
        )
    }
}
