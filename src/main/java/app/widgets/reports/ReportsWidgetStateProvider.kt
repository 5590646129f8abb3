/*
 * Turns login status, pro workspace access, the current user and stored widget preferences into
 * one LoadState stream for the reports summary widget. combine first emits once all four sources
 * have emitted, then again whenever any of them changes. The access checks run first. Only after
 * them is the state rebuilt from indexed preference keys, checked for failure and workspace match,
 * and mapped to a LoadState.
 */
package app.widgets.reports

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.weltera.repository.WidgetRepository
import app.widgets.ReportsSummaryKeys
import app.widgets.ReportsSummaryWidgetState
import app.widgets.getLegend
import app.widgets.getSliceValue
import app.widget3.LoadState
import app.widget3.StateSource
import app.timeentry2.WorkspaceId
import reporting.DonutChartLegendInfo
import reporting.DonutSlice
import loadable.Loadable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import javax.inject.Inject

class ReportsWidgetStateProvider @Inject constructor(
    private val dataStore: DataStore<Preferences>,
    private val widgetRepository: WidgetRepository,
) : StateSource<ReportsSummaryWidgetState> {

    override fun flow(): Flow<LoadState<ReportsSummaryWidgetState>> = combine(
        widgetRepository.isLoggedInFlow(),
        widgetRepository.hasProWorkspaceFlow(),
        widgetRepository.userFlow(),
        dataStore.data,
    ) { isLoggedIn, hasProWorkspace, user, settings ->
        when {
            // Checked before anything else; it also lets the later branches read user as non-null.
            user == null -> LoadState.LoggedOut
            !isLoggedIn -> LoadState.LoggedOut
            // A logged-in user without a pro workspace never reaches the preference reads.
            !hasProWorkspace -> LoadState.AvailableOnOtherPlans
            else -> {
                // With no saved workspace id the state stays null, and no slices or legends are
                // read.
                val workspaceId = settings[ReportsSummaryKeys.lastRequestWorkspaceId]?.let { WorkspaceId(it) }
                val state = workspaceId?.let {
                    // A missing count reads as 0 and gives an empty list; a count of 3 reads
                    // indices 0, 1 and 2. Missing label or color strings become empty.
                    val donutSlices = (0 until (settings[ReportsSummaryKeys.donutSlicesCount] ?: 0)).map { index ->
                        DonutSlice(
                            label = settings[stringPreferencesKey(ReportsSummaryKeys.sliceKey(index, "label"))].orEmpty(),
                            color = settings[stringPreferencesKey(ReportsSummaryKeys.sliceKey(index, "color"))].orEmpty(),
                            percentage = settings.getSliceValue(index, "percentage"),
                            startAngle = settings.getSliceValue(index, "startAngle"),
                            sweepAngle = settings.getSliceValue(index, "sweepAngle"),
                        )
                    }

                    // Legends use their own count, independent of the slice count.
                    val legends = (0 until (settings[ReportsSummaryKeys.legendsCount] ?: 0)).map { index ->
                        DonutChartLegendInfo(
                            projectName = settings.getLegend(index, "projectName"),
                            projectColorHex = settings.getLegend(index, "projectColorHex"),
                            percentage = settings.getLegend(index, "percentage"),
                            duration = settings.getLegend(index, "duration"),
                        )
                    }
                    ReportsSummaryWidgetState(
                        donutSlices = donutSlices,
                        reportProjectsLegends = legends,
                        summaryForWorkspaceId = workspaceId,
                    )
                }

                // A missing flag counts as not failed.
                val hasFailed = settings[ReportsSummaryKeys.reportsFailedToLoad] == true
                // Order matters here: a stored failure wins even when the saved workspace matches.
                val state2 = when {
                    hasFailed -> Loadable.Error(Exception("Failed to load reports summary"))
                    // A saved workspace W1 against a current default of W2 gives Uninitialized;
                    // the EMPTY fallback below is reached only when state and the current id are
                    // both null.
                    user.defaultWorkspaceId.current != state?.summaryForWorkspaceId -> Loadable.Uninitialized
                    else -> Loadable.Loaded(state ?: ReportsSummaryWidgetState.EMPTY)
                }

                // An error maps to Uninitialized(true), so the flag marks a failed load; any other
                // Loadable kind maps to Uninitialized(false).
                when (state2) {
                    is Loadable.Uninitialized -> LoadState.Uninitialized(false)
                    is Loadable.Error -> LoadState.Uninitialized(true)
                    is Loadable.Loaded -> LoadState.Loaded(state2.value)
                    else -> LoadState.Uninitialized(false)
                }
            }
        }
    }
}
