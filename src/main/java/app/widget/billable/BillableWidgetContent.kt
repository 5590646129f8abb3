/*
 * Turns the login state, the workspace plan and the stored billable figures into one LoadState for
 * the billable widget. BillableWidgetRoot combines three flows into that state and hands it to
 * widget.showWidgetState inside WidgetTheme. The layout functions below take a BillableWidgetState
 * that is already loaded and show it through BillableWidget's show calls, in a wide or a compact
 * arrangement.
 */
package app.widget.billable

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceModifier
import androidx.glance.layout.Column
import androidx.glance.layout.RowScope
import androidx.glance.layout.padding
import androidx.compose.ui.unit.dp
import app.widget3.LoadState
import app.widget3.WidgetTheme
import app.widgets.BillableWidgetState
import com.weltera.repository.WidgetRepository
import kotlinx.coroutines.flow.combine
import java.time.Duration

/**
 * The billable widget's content: what the user's plan and the stored billable data allow.
 * A logged-out user or a plan without billable rates leaves nothing loaded.
 */
@Composable
fun BillableWidgetRoot(
    dataStore: DataStore<Preferences>,
    widgetRepository: WidgetRepository,
    widget: BillableWidget,
) {
    // remember keeps the combined flow across recompositions, so collectAsState keeps a single
    // collection instead of starting a new one each time.
    val state = remember {
        // combine emits only after each of the three flows has emitted at least once; until then
        // the widget shows the initial Uninitialized(false).
        combine(widgetRepository.isLoggedInFlow(), widgetRepository.hasProWorkspaceFlow(), dataStore.data) { loggedIn, hasPro, preferences ->
            val stored = BillableWidgetState.readFrom(preferences)
            // The order matters: login is checked before the plan, and both before the stored
            // data, so a logged-out user never sees figures left in preferences.
            when {
                !loggedIn -> LoadState.LoggedOut
                !hasPro -> LoadState.AvailableOnOtherPlans
                // The error flag wins over stored data: with HAS_ERROR_KEY true the state is
                // Uninitialized(true) even when readFrom found figures. A missing key reads as
                // null and does not count as true.
                preferences[BillableWidgetState.HAS_ERROR_KEY] == true -> LoadState.Uninitialized(true)
                // With no error and nothing readable stored, the state is Uninitialized(false),
                // the same value as the initial state.
                stored == null -> LoadState.Uninitialized(false)
                else -> LoadState.Loaded(stored)
            }
        }
    }.collectAsState(LoadState.Uninitialized(false))
    WidgetTheme {
        widget.showWidgetState(state.value)
    }
}

/** The wide layout: today's billable time on the left, the amounts by period on the right. */
@Composable
fun RowScope.RowContent(state: BillableWidgetState, widget: BillableWidget) {
    // Both columns use defaultWeight, so they split the row's width equally; the second column's
    // 12dp start padding forms the gap between them.
    Column(modifier = GlanceModifier.defaultWeight()) {
        BillableHeader(widget, state)
    }
    Column(modifier = GlanceModifier.defaultWeight().padding(start = 12.dp)) {
        BillableAmounts(widget, state)
    }
}

/** The compact layout: today's billable time above the amounts by period. */
@Composable
fun BillableColumnContent(widget: BillableWidget, context: Context, state: BillableWidgetState) {
    widget.showSubtitle(context.getString(R.string.billable_widget_billable_today))
    // formatBillable prints whole hours with no limit at a day: 3,909 seconds give 1:05:09, and
    // 93,909 seconds give 26:05:09.
    widget.showLabel(formatBillable(state.totalBillable))
    BillableAmounts(widget, state)
}

/** Today's billable time with the amounts of today and this week only. */
@Composable
fun BillableWidgetRootContent(widget: BillableWidget, context: Context, state: BillableWidgetState) {
    widget.showSubtitle(context.getString(R.string.billable_widget_billable_today))
    widget.showLabel(formatBillable(state.totalBillable))
    // Only today and this week are shown here, unlike BillableAmounts, which also lists yesterday,
    // last week and this month.
    widget.showAmounts(context.getString(R.string.today), state.todayAmounts)
    widget.showAmounts(context.getString(R.string.billable_widget_this_week), state.thisWeekAmounts, title = false)
}

/**
 * Shows the same subtitle and label as the first two lines of BillableColumnContent, but reads the
 * context from Glance's LocalContext instead of taking it as a parameter.
 */
@Composable
private fun BillableHeader(widget: BillableWidget, state: BillableWidgetState) {
    val context = androidx.glance.LocalContext.current
    widget.showSubtitle(context.getString(R.string.billable_widget_billable_today))
    widget.showLabel(formatBillable(state.totalBillable))
}

@Composable
private fun BillableAmounts(widget: BillableWidget, state: BillableWidgetState) {
    val context = androidx.glance.LocalContext.current
    // The periods appear in a fixed order: today, yesterday, this week, last week, this month;
    // only the last one passes title = false.
    widget.showAmounts(context.getString(R.string.today), state.todayAmounts)
    widget.showAmounts(context.getString(R.string.yesterday), state.yesterdayAmounts)
    widget.showAmounts(context.getString(R.string.billable_widget_this_week), state.thisWeekAmounts)
    widget.showAmounts(context.getString(R.string.last_week), state.lastWeekAmounts)
    widget.showAmounts(context.getString(R.string.billable_widget_this_month), state.thisMonthAmounts, title = false)
}

/** Hours, minutes and seconds, as the app's timer shows them: 1:05:09. */
private fun formatBillable(duration: Duration): String =
    "%d:%02d:%02d".format(duration.toHours(), duration.toMinutesPart(), duration.toSecondsPart())
