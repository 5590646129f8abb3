/*
 * Draws the bottom navigation bar with Compose. The bar holds Calendar and Timer tabs, in an order
 * chosen by the first tab, plus an optional Reports tab. Each tab item checks the current
 * destination against its own Destination type to decide selection, icon tint and badge. Clicks
 * leave only through the send callback, as AppActions. Clicking an unselected tab sends
 * FetchedConfig with its NavigationTab, and clicking the selected tab sends a view reselection
 * action. A separate effect measures an empty box and passes its height to the Intercom API as
 * bottom padding.
 */
package app.flow

import android.content.res.Configuration
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.action.AppAction
import app.action.AppAction.FetchedConfig
import app.action.AppAction.UiActionWrapper
import app.action.NavigationTab
import app.calendar.UiAction
import app.calendar.action.CalendarAction
import app.destination.Destination
import app.messaging.LocalIntercomApi
import app.ui.theme.ThemeColorsAccess
import com.weltera.R
import io.intercom.android.sdk.Intercom

/**
 * Calendar tab, selected when the current destination is Destination.Calendar. It asks for a badge
 * only when badgeState is CalendarBadgeEvent, and NavigationIcon still hides that badge while the
 * tab is selected.
 */
@Composable
fun RowScope.calendarNavigationItem(
    current: Destination,
    badgeState: BadgeEvent,
    send: (AppAction) -> Unit
) {
    val selected = current is Destination.Calendar
    NavigationBarItem(
        selected = selected,
        onClick = {
            if (selected) {
                // A tap on the tab already shown is sent as a view reselection, not as a
                // navigation request.
                send(UiActionWrapper(UiAction.CalendarAction(CalendarAction.OnViewReselected))
                )
            } else {
                // From any other tab, the change is requested by sending an action through send,
                // and the bar itself does not navigate.
                send(FetchedConfig(NavigationTab.Calendar))
            }
        },
        icon = {
            NavigationIcon(
                drawableId = R.drawable.new_calendar,
                selected = current is Destination.Calendar,
                modifier = Modifier.testTag("CalendarIcon"),
                showBadge = badgeState == BadgeEvent.CalendarBadgeEvent
            )
        },
        modifier = Modifier.testTag("CalendarNavigationItem"),
        label = {
            TitleText(R.string.calendar_title)
        }
    )
}

/**
 * Timer tab, selected on Destination.Timer2 and badged on TimerBadgeEvent. On reselection it sends
 * the same calendar reselection action as the Calendar tab.
 */
@Composable
fun RowScope.timerNavigationItem(
    current: Destination,
    badgeState: BadgeEvent,
    send: (AppAction) -> Unit
) {
    val selected = current is Destination.Timer2
    NavigationBarItem(
        selected = selected,
        onClick = {
            if (selected) {
                send(
                    UiActionWrapper(UiAction.CalendarAction(CalendarAction.OnViewReselected))
                )
            } else {
                send(FetchedConfig(NavigationTab.Timer))
            }
        },
        icon = {
            NavigationIcon(
                drawableId = R.drawable.new_timer,
                selected = current is Destination.Timer2,
                modifier = Modifier.testTag("TimerIcon"),
                showBadge = badgeState == BadgeEvent.TimerBadgeEvent
            )
        },
        modifier = Modifier.testTag("TimerNavigationItem"),
        label = {
            TitleText(R.string.timer_title)
        }
    )
}

/**
 * Reports tab, built like the other two tabs, with Destination.Reports for selection and
 * ReportsBadgeEvent for the badge.
 */
@Composable
fun RowScope.reportsNavigationItem(
    current: Destination,
    badgeState: BadgeEvent,
    send: (AppAction) -> Unit
) {
    val selected = current is Destination.Reports
    NavigationBarItem(
        selected = selected,
        onClick = {
            if (selected) {
                send(
                    UiActionWrapper(UiAction.CalendarAction(CalendarAction.OnViewReselected))
                )
            } else {
                send(FetchedConfig(NavigationTab.Reports))
            }
        },
        icon = {
            NavigationIcon(
                drawableId = R.drawable.new_reports,
                selected = current is Destination.Reports,
                modifier = Modifier.testTag("ReportsIcon"),
                showBadge = badgeState == BadgeEvent.ReportsBadgeEvent
            )
        },
        modifier = Modifier.testTag("ReportsNavigationItem"),
        label = {
            TitleText(R.string.reports_title)
        }
    )
}

/**
 * Draws the icon in a 24dp box, tinted with the theme's primary text colour when selected and
 * muted otherwise. It has no content description, so the icon is not announced separately from its
 * label.
 */
@Composable
fun NavigationIcon(
    @DrawableRes drawableId: Int,
    selected: Boolean,
    modifier: Modifier,
    showBadge: Boolean
) {
    val badgeColor = Color(0xFFDD6FD1)

    Box(contentAlignment = Alignment.Center, modifier = Modifier
        .size(24.dp)) {
        Icon(
            painter = painterResource(drawableId),
            contentDescription = null,
            modifier = modifier,
            tint = if (selected) ThemeColorsAccess.currentColors.text.primary else ThemeColorsAccess.currentColors.text.muted
        )
        // Badge dot in the top end corner, only on tabs that aren't selected
        if (showBadge && !selected) {
            // Box draws its children in order, so this 6dp dot sits on top of the icon, aligned to
            // its top end corner.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(6.dp)
                    .background(
                        color = badgeColor, shape = RoundedCornerShape(
                            3
                        )
                    )
            )
        }
    }
}

/**
 * Tab label at 12sp medium weight, always in the primary text colour whether or not its tab is
 * selected.
 */
@Composable
fun TitleText(@StringRes resId: Int) {
    Text(
        text = stringResource(resId),
        color = ThemeColorsAccess.currentColors.text.primary,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium
    )
}

@Composable
fun unreadCountEffect() {
    // Stays null until the box below is first laid out, so no padding is sent before a measured
    // height exists.
    val toolbarHeight = remember { mutableStateOf<Int?>(null) }
    Box(modifier = Modifier.onGloballyPositioned { layoutCoordinates: LayoutCoordinates ->
        toolbarHeight.value = layoutCoordinates.size.height
    })
    val intercom = LocalIntercomApi.current
    // Keyed on the height, so each new measured height disposes the previous effect and runs this
    // one again with the new padding.
    DisposableEffect(toolbarHeight.value) {
        toolbarHeight.value?.let { intercom.setBottomPadding(it) }
        // onDispose runs both on every height change and when this leaves composition, so in-app
        // messages are set to GONE in both cases.
        onDispose {
            intercom.setInAppMessageVisibility(Intercom.Visibility.GONE)
        }
    }
}

/**
 * firstTab only decides whether Calendar or Timer comes first, while currentRoute decides which
 * tab is selected.
 */
@Composable
fun bottomNavigationBar(
    firstTab: Destination,
    currentRoute: Destination,
    showReports: Boolean,
    badgeState: BadgeEvent,
    send: (AppAction) -> Unit
) {
    val toolbarState = LocalCustomToolbarState.current
    // In portrait the tabs are spread evenly across the full width, and in landscape they are
    // grouped in the centre.
    val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    Surface(
        color = ThemeColorsAccess.currentColors.background.elevated,
        shadowElevation = 12.dp
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = if (isPortrait) Arrangement.SpaceEvenly else Arrangement.Center
        ) {
            // Any firstTab other than Calendar, for example Timer2, puts the Timer tab first.
            if (firstTab is Destination.Calendar) {
                calendarNavigationItem(currentRoute, badgeState, send)
                timerNavigationItem(currentRoute, badgeState, send)
            } else {
                timerNavigationItem(currentRoute, badgeState, send)
                calendarNavigationItem(currentRoute, badgeState, send)
            }
            // Reports is always last and is only added when showReports is true.
            if (showReports) {
                reportsNavigationItem(currentRoute, badgeState, send)
            }
        }
    }
}
