/*
 * Builds the bottom navigation area as a Column holding an animated overlay and a NavigationBar
 * whose calendar and timer items swap order by current tab. Each composition decides the overlay
 * from the destination type and, for a selected Calendar destination, from a remembered scroll
 * sample holding direction, anchor offset and current offset. The NavigationBar is composed in
 * every case, and only hiddenBarContent animates in and out.
 */
package app.flow

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.zIndex
import app.action.AppAction
import app.destination.Destination
import app.state2.CalendarWidgetState
import app.state2.ScrollSample
import app.timeentry2.BadgeEvent
import app.ui.theme.ThemeColorsAccess

@Composable
fun BottomNavigationBarContent(
    destination: Destination,
    isDestinationSelected: Boolean,
    scrollState: CalendarWidgetState,
    isFinalDestination: Boolean,
    currentTabDestination: Destination,
    navController: BadgeEvent,
    onNavigate: (AppAction) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The sample is remembered only inside this branch, so each time the calendar becomes
        // selected again it restarts from (0, 0, Down).
        val hideBottomNavigationBarForCalendarScrolling = if (destination is Destination.Calendar && isDestinationSelected) {
            var previousScrollSample by remember {
                mutableStateOf(ScrollSample(0, 0, ScrollSample.Direction.Down))
            }

            val currentScroll = scrollState.scrollState.value

            // Only re-evaluated when the scroll offset changes
            remember(currentScroll) {
                // An offset equal to the anchor counts as Up, so the first pass at offset 0 turns
                // the initial Down sample into Up.
                val scrollDirection = if (currentScroll > previousScrollSample.anchor) {
                    ScrollSample.Direction.Down
                } else {
                    ScrollSample.Direction.Up
                }

                // A direction change restarts the sample with anchor and current both at the new
                // offset. Otherwise the anchor is kept and only current moves, and the write-back
                // carries it to the next offset change.
                val scrollSample: ScrollSample =
                    if (scrollDirection != previousScrollSample.direction) {
                        ScrollSample(currentScroll, currentScroll, scrollDirection)
                    } else {
                        previousScrollSample.copy(current = currentScroll)
                    }
                        .also { previousScrollSample = it }

                // && binds before ||. Traced from (0,0,Down): offset 0 gives (0,0,Up), which
                // hides; 500 gives (500,500,Down), which shows; 400 gives (400,400,Up), which
                // hides; 200 keeps anchor 400 with current 200, which shows.
                scrollSample.direction == ScrollSample.Direction.Up &&
                    scrollSample.current > 300 ||
                    scrollSample.anchor == 0
            }
        } else false

        // Timer2 allows the bar only when isFinalDestination is true, and StartEdit never allows
        // it.
        val bottomNavigationBarVisible = !hideBottomNavigationBarForCalendarScrolling &&
            (destination !is Destination.Timer2 || isFinalDestination) &&
            destination !is Destination.StartEdit

        // visible is negated, so hiddenBarContent appears exactly when the bar counts as not
        // visible.
        AnimatedVisibility(
            visible = !bottomNavigationBarVisible,
            modifier = Modifier.zIndex(1f),
            content = BottomNavigationComposables.hiddenBarContent,
        )

        NavigationBar(
            modifier = Modifier.testTag("BottomNavigation"),
            containerColor = ThemeColorsAccess.currentColors().background.surface,
            contentColor = ThemeColorsAccess.currentColors().text.onSurface,
        ) {
            // Reports is always last. Each item receives destination, not currentTabDestination,
            // and navController as unreadNotifications.
            if (currentTabDestination is Destination.Calendar) {
                calendarNavigationItem(
                    currentTabDestination = destination,
                    unreadNotifications = navController,
                    onNavigate = onNavigate,
                )

                timerNavigationItem(
                    currentTabDestination = destination,
                    unreadNotifications = navController,
                    onNavigate = onNavigate,
                )
            } else {
                timerNavigationItem(
                    currentTabDestination = destination,
                    unreadNotifications = navController,
                    onNavigate = onNavigate,
                )

                calendarNavigationItem(
                    currentTabDestination = destination,
                    unreadNotifications = navController,
                    onNavigate = onNavigate,
                )
            }

            reportsNavigationItem(
                currentTabDestination = destination,
                unreadNotifications = navController,
                onNavigate = onNavigate,
            )
        }
    }

    unreadCountEffect()
}
