package com.weltera.reports.domain

import loadable.Loadable
import com.weltera.architecture.extensions.mapState
import com.weltera.common.feature.domain.Choice
import com.weltera.common.feature.domain.Selection
import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.common.feature.extensions.returnEffect
import com.weltera.common.feature.navigation.backStackOf
import com.weltera.common.feature.navigation.push
import time.TimeService
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.effectOf
import com.weltera.komposable.extensions.noEffect
import com.weltera.models.common.DateRange
import app.timeentry2.Workspace
import com.weltera.models.navigation.Route
import com.weltera.models.reports.ReportData
import java.time.OffsetDateTime
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ReportsReducer @Inject constructor(
    private val timeService: TimeService,
    private val loadReportsEffectFactory: LoadReportsEffect.Factory
) : Reducer<ReportsState, ReportsAction> {

    override fun reduce(
        state: Mutable<ReportsState>,
        action: ReportsAction
    ): List<Effect<ReportsAction>> = when (action) {
        ReportsAction.ViewAppeared -> {
            // Appearing does not load directly; it goes through DateRangeSelected so the in-flight
            // load guard applies.
            val selection = DateRangeSelection(currentDateRange(state), SelectionSource.Initial)
            effectOf(ReportsAction.DateRangeSelected(selection))
        }

        is ReportsAction.ReportLoaded -> setReportData(state, Loadable.Loaded(action.reportData))

        is ReportsAction.ReportFailed -> setReportData(state, Loadable.Error(action.exception))

        ReportsAction.AvailableOnOtherPlansTapped -> with(state()) {
            val id = selectedWorkspaceIdOrDefault()
            state.mutateWithoutEffects { copy(backStack = backStack.push(Route.WorkspacePlan(id))) }
        }

        is ReportsAction.DatePicked -> setSelection(state, pickDate(state(), action.date))
        is ReportsAction.ShortcutPicked -> acceptShortcutSelection(state, action.shortcut)
        // The picker opens seeded with the range currently in effect, which becomes the pending
        // custom selection.
        ReportsAction.OpenDateRangePickerButtonTapped -> setSelection(state, currentDateRange(state))
        ReportsAction.DateRangePickerCloseButtonTapped -> setSelection(state, null)
        ReportsAction.DateRangePickerAcceptButtonTapped -> acceptCurrentCustomSelection(state)

        is ReportsAction.DateRangeSelected -> with(state()) {
            when {
                // A load already in flight swallows the new request: the range is neither reloaded
                // nor queued, so its result will not reflect this selection.
                reportData is Loadable.Loading -> noEffect()

                else -> {
                    setReportData(state, Loadable.Loading).returnEffect(
                        loadReportEffect(state(), action.dateRangeSelection)
                    )
                }
            }
        }

        ReportsAction.SelectWorkspaceButtonTapped -> setWorkspaceSelection(state, null)
        is ReportsAction.WorkspacePicked -> setWorkspaceSelection(state, action.workspace)
        ReportsAction.WorkspacePickerCloseButtonTapped -> clearWorkspaceSelection(state)
        ReportsAction.WorkspacePickerDoneButtonTapped -> acceptCurrentWorkspaceSelection(state)
        ReportsAction.OpenSettingsButtonTapped ->
            state.mutateWithoutEffects { copy(backStack = backStack.push(Route.Settings)) }

        ReportsAction.TryLoadingAgainButtonTapped -> {
            // Retry reuses the range in effect and differs from the initial load only by its
            // source tag.
            val selection = DateRangeSelection(currentDateRange(state), SelectionSource.RetryButton)
            effectOf(ReportsAction.DateRangeSelected(selection))
        }
        ReportsAction.GetTrackingTapped ->
            state.mutateWithoutEffects { copy(backStack = backStackOf(Route.Timer)) }
        ReportsAction.OnViewReselected -> state.mutateWithoutEffects {
            // Set on reselection and cleared only once the view reports it has scrolled to the
            // top.
            copy(localState = localState.copy(isViewReselected = true))
        }
        ReportsAction.OnViewScrolledToTop -> state.mutateWithoutEffects {
            copy(localState = localState.copy(isViewReselected = false))
        }
    }

    private fun acceptCurrentCustomSelection(state: Mutable<ReportsState>): List<Effect<ReportsAction>> =
        with(state().localState) {
            // customSelection here is the value read before the mutation, so the accepted range is
            // the pending custom one even though the state now holds null.
            state.mutate { copy(localState = localState.copy(dateRange = customSelection, customSelection = null)) }
            Unit.returnEffect(state.mapState {
                when {
                    // Accepting with nothing picked still writes a null dateRange into local state
                    // but triggers no reload.
                    customSelection == null -> noEffect()
                    else -> {
                        val selection = DateRangeSelection(customSelection, SelectionSource.Calendar)
                        effectOf(ReportsAction.DateRangeSelected(selection))
                    }
                }
            })
        }

    private fun acceptShortcutSelection(
        state: Mutable<ReportsState>,
        shortcut: ReportsDateRangeShortcut
    ): List<Effect<ReportsAction>> {
        // The shortcut is resolved against the current time and the user's first day of the week,
        // so the same shortcut can give different ranges on different days.
        val range = state.mapState { dateRange(shortcut, timeService.now(), preferences.firstDayOfTheWeek) }
        // Any half-made custom range is dropped so the picker does not reopen with it after a
        // shortcut is chosen.
        state.mutate { copy(localState = localState.copy(dateRange = range, customSelection = null)) }
        return Unit.returnEffect(state.mapState {
            val selection = DateRangeSelection(range, SelectionSource.Shortcut(shortcut))
            effectOf(ReportsAction.DateRangeSelected(selection))
        })
    }

    // A finished range starts over at the picked date; an open one is closed with it, earlier date first.
    private fun pickDate(reportsState: ReportsState, selectedDate: OffsetDateTime): DateRange =
        reportsState.localState.customSelection?.let {
            // A range that already has an end is finished; the next tap starts a new open range at
            // the picked date.
            if (it.end != null) {
                DateRange(selectedDate, null)
            } else {
                // Swapping keeps start at or before end, so tapping an earlier day after the first
                // one still yields a valid range.
                val (start, end) = if (it.start > selectedDate) selectedDate to it.start else it.start to selectedDate
                DateRange(start, end)
            }
        } ?: DateRange(selectedDate, null)

    private fun setSelection(
        state: Mutable<ReportsState>,
        customSelection: DateRange? = null
    ): List<Effect<ReportsAction>> =
        state.mutateWithoutEffects {
            copy(
                localState = localState.copy(customSelection = customSelection)
            )
        }

    private fun setReportData(
        state: Mutable<ReportsState>,
        reportData: Loadable<ReportData>
    ): List<Effect<ReportsAction>> =
        state.mutateWithoutEffects { copy(reportData = reportData) }

    private fun setWorkspaceSelection(state: Mutable<ReportsState>, selectedWorkspace: Workspace?): List<Effect<ReportsAction>> =
        state.mutateWithoutEffects {
            // With no workspace given, the list is opened with the current or default workspace
            // marked.
            val selectedWorkspaceId = selectedWorkspace?.id ?: selectedWorkspaceIdOrDefault()
            val choices = workspaces.map {
                Choice(
                    it.value.name,
                    it.value,
                    isSelected = it.key == selectedWorkspaceId
                )
            }
            copy(localState = localState.copy(workspaceSelection = Selection.Selecting(choices)))
        }

    private fun clearWorkspaceSelection(state: Mutable<ReportsState>): List<Effect<ReportsAction>> =
        state.mutateWithoutEffects {
            copy(localState = localState.copy(workspaceSelection = Selection.NotSelecting))
        }

    private fun acceptCurrentWorkspaceSelection(
        state: Mutable<ReportsState>
    ): List<Effect<ReportsAction>> = state().localState.workspaceSelection.let { selection ->
        when (selection) {
            is Selection.Selecting -> {
                // With no marked choice the picker stays open and nothing changes.
                val selectedChoice = selection.choices.find { it.isSelected } ?: return@let noEffect()
                state.mutate {
                    copy(
                        localState = localState.copy(
                            selectedWorkspaceId = selectedChoice.value.id,
                            workspaceSelection = Selection.NotSelecting,
                        )
                    )
                }
                // Switching workspace reloads the report for the range in effect, tagged as an
                // initial selection.
                Unit.returnEffect(effectOf(ReportsAction.DateRangeSelected(DateRangeSelection(currentDateRange(state), SelectionSource.Initial))))
            }
            is Selection.NotSelecting -> noEffect()
        }
    }

    /**
     * Falls back to a default range derived from now and the first day of the week when none is
     * stored.
     */
    private fun currentDateRange(state: Mutable<ReportsState>): DateRange = state().localState.currentDateRangeOrDefault(
        timeService.now(),
        state().preferences.firstDayOfTheWeek
    )

    private fun loadReportEffect(
        state: ReportsState,
        sourceSelection: DateRangeSelection
    ): List<Effect<ReportsAction>> = effectOf(
        loadReportsEffectFactory.create(
            state,
            state.selectedWorkspaceIdOrDefault(),
            sourceSelection
        )
    )
}
