/*
 * Turns each reports-screen action into changes of ReportsState plus the effects to run next. Most
 * actions edit the screen's local state (filters, pickers, workspace choice, banner, scroll flag)
 * or push a destination onto the back stack, and many then dispatch DateRangeSelected.
 * DateRangeSelected is the only branch that starts a report load: it marks reportData as Loading
 * and creates a LoadReportsEffect, whose result comes back as ReportLoaded or ReportFailed. On the
 * first appearance for a workspace, its saved filters are loaded before any report, so that load
 * waits for SavedReportsFiltersRestored. Report sharing and team loading follow the same pattern:
 * an action goes in and an effect or a follow-up action comes out.
 */
package com.weltera.reports.domain

import loadable.Loadable
import com.weltera.architecture.extensions.mapState
import com.weltera.architecture.extensions.toEffect
import com.weltera.common.feature.domain.Choice
import com.weltera.common.feature.domain.Selection
import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.common.feature.extensions.returnEffect
import time.TimeService
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.effectOf
import com.weltera.komposable.extensions.noEffect
import app.destination.Destination
import app.reports2.ClearSelectionUpdater
import app.reports2.DefaultSelectionUpdater
import app.reports2.FilterStateUpdater
import app.reports2.FilterType
import app.reports2.GenerateReportEffect
import app.reports2.LoadSavedReportsFiltersEffect
import reportfilters.ReportFilters
import app.reports2.ReportEvent as ReportsAction
import app.reports2.ReportsState
import app.reports2.ShortcutsUpdater
import app.selection.DateRange
import app.state.ActionCollectionReducer
import app.sync.dateRangeFor
import app.team.TeamAction
import app.timeentry2.Workspace
import reporting.DateRangeShortcut as ReportsDateRangeShortcut
import reporting.ReportData
import java.time.OffsetDateTime
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps no mutable fields of its own. Every call reads and writes only the Mutable it is given,
 * and timeService is the clock used to turn stored ranges and shortcuts into dates.
 */
@Singleton
class ReportsReducer @Inject constructor(
    private val timeService: TimeService,
    private val loadReportsEffectFactory: LoadReportsEffect.Factory,
    private val generateReportEffectFactory: GenerateReportEffect.Factory,
    private val loadSavedReportsFiltersEffectFactory: LoadSavedReportsFiltersEffect.Factory
) : Reducer<ReportsState, ReportsAction> {

    /**
     * Each branch returns the effects for its action, and branches that only edit state return
     * none. state() is called again after a mutation wherever the new values are needed, because a
     * value read before the mutation would be stale.
     */
    override fun reduce(
        state: Mutable<ReportsState>,
        action: ReportsAction
    ): List<Effect<ReportsAction>> = when (action) {
        ReportsAction.ViewAppeared -> {
            // The filters saved for the workspace are restored first, once per workspace; the
            // report loads when they are back (SavedReportsFiltersRestored).
            val workspaceServerId = with(state()) { workspaces[localState.selectedWorkspaceId ?: user.defaultWorkspaceId]?.serverId }
            // Once restoredReportsWorkspaceId holds workspace A's id, another ViewAppeared for A
            // takes the else branch and loads directly. Appearing with workspace B restores B's
            // filters first.
            if (workspaceServerId != null && workspaceServerId != state().localState.restoredReportsWorkspaceId) {
                effectOf(loadSavedReportsFilters(state(), workspaceServerId))
            } else {
                // The range is the one in effect now, and SelectionSource.Initial marks the load
                // as not coming from a user's pick.
                val selection = DateRangeSelection(currentDateRange(state), SelectionSource.Initial)
                effectOf(ReportsAction.DateRangeSelected(selection).toEffect())
            }
        }

        is ReportsAction.ReportLoaded -> setReportData(state, Loadable.Loaded(action.reportData))

        is ReportsAction.ReportFailed -> setReportData(state, Loadable.Error(action.exception))

        // The workspace id is read before the mutation, so the plan page opens for the workspace
        // in use.
        ReportsAction.AvailableOnOtherPlansTapped -> with(state()) {
            val id = selectedWorkspaceIdOrDefault()
            state.mutateWithoutEffects { copy(backStack = backStack + Destination.WorkspacePlan(id)) }
        }

        is ReportsAction.DatePicked -> setSelection(state, pickDate(state(), action.date))
        is ReportsAction.ShortcutPicked -> acceptShortcutSelection(state, action.shortcut)
        is ReportsAction.FilterTapped -> when (action.filterType) {
            // Opening the date picker seeds its pending range with the range in effect, so the
            // picker starts from what the report shows.
            FilterType.DateRange -> setSelection(state, currentDateRange(state))
            FilterType.Team -> state.mutateWithoutEffects { DefaultSelectionUpdater()(this) }
            FilterType.Clients -> state.mutateWithoutEffects { ClearSelectionUpdater()(this) }
            FilterType.Projects -> state.mutateWithoutEffects { copy(backStack = backStack + Destination.ProjectSelection) }
            FilterType.Billable -> state.mutateWithoutEffects { copy(backStack = backStack + Destination.BillableSelection) }
        }
        // Clears only the picker's pending range. dateRange is left as it was, so the report keeps
        // its range and no load starts.
        ReportsAction.DateRangePickerCloseButtonTapped -> setSelection(state, null)
        ReportsAction.DateRangePickerAcceptButtonTapped -> acceptCurrentCustomSelection(state)

        is ReportsAction.DateRangeSelected -> with(state()) {
            when {
                // While a load is in flight, a new selection is dropped rather than queued, so a
                // second change made during a load does not trigger another request.
                reportData is Loadable.Loading -> noEffect()

                else -> {
                    // The receiver is evaluated before the argument, so the state passed to
                    // loadReportEffect already has reportData set to Loading. That is also what
                    // lets the guard above catch repeats.
                    setReportData(state, Loadable.Loading).returnEffect(
                        loadReportEffect(state(), action.dateRangeSelection)
                    )
                }
            }
        }

        // Opens the workspace picker with the workspace in use marked as chosen.
        ReportsAction.SelectWorkspaceButtonTapped -> setWorkspaceSelection(state, null)
        is ReportsAction.WorkspacePicked -> setWorkspaceSelection(state, action.workspace)
        // Closing the picker discards the choice, and the selected workspace stays as it was.
        ReportsAction.WorkspacePickerCloseButtonTapped -> clearWorkspaceSelection(state)
        // Applies the marked choice and reloads. With no choice marked, or with the picker not
        // open, nothing happens.
        ReportsAction.WorkspacePickerDoneButtonTapped -> acceptCurrentWorkspaceSelection(state)
        ReportsAction.OpenSettingsButtonTapped ->
            state.mutateWithoutEffects { copy(backStack = backStack + Destination.SettingsTab.Main) }

        // Retries with the range in effect. SelectionSource.RetryButton tags the load, but the
        // in-flight guard in DateRangeSelected still applies.
        ReportsAction.TryLoadingAgainButtonTapped -> {
            val selection = DateRangeSelection(currentDateRange(state), SelectionSource.RetryButton)
            effectOf(ReportsAction.DateRangeSelected(selection).toEffect())
        }
        ReportsAction.GetTrackingTapped ->
            state.mutateWithoutEffects { ShortcutsUpdater()(this) }
        // Reselecting the view raises shouldScrollToTop. The view answers with
        // OnViewScrolledToTop, which lowers the flag again, so each reselect scrolls only once.
        ReportsAction.OnViewReselected -> state.mutateWithoutEffects {
            copy(localState = localState.copy(shouldScrollToTop = true))
        }
        ReportsAction.OnViewScrolledToTop -> state.mutateWithoutEffects {
            copy(localState = localState.copy(shouldScrollToTop = false))
        }

        // A new day moves the default range (this week), so the report is loaded again.
        ReportsAction.UserDateChanged -> dateRangeSelected(state, currentDateRange(state))
        is ReportsAction.GroupingPicked ->
            selectionChanged(state) { copy(groupSelectionEntity = action.groupSelectionEntity) }

        // Selections toggle: a selected item is removed, any other added.
        is ReportsAction.OnClientSelected -> state.mutateWithoutEffects {
            copy(localState = localState.copy(selectedClients = localState.selectedClients.toggle(action.client)))
        }
        is ReportsAction.OnProjectSelected -> state.mutateWithoutEffects {
            copy(localState = localState.copy(selectedProjects = localState.selectedProjects.toggle(action.project)))
        }
        is ReportsAction.OnGroupSelected -> state.mutateWithoutEffects {
            copy(localState = localState.copy(selectedGroups = localState.selectedGroups.toggle(action.group.id)))
        }
        is ReportsAction.OnMemberSelected -> state.mutateWithoutEffects {
            val memberId = action.member.userId
            // Group ids come from the loaded team of this workspace when the member is found
            // there, and otherwise from the tapped member. For example, a member in groups g1 and
            // g2 with g2 selected: tapping removes g1 and g2 from selectedGroups and the member
            // from selectedMembers, and does not toggle the member on.
            val memberGroups = (teamMembers[workspaceKey()]?.get(memberId)?.groupIds ?: action.member.groupIds).toSet()
            // A member covered by a selected group drops those groups and the member.
            if (memberGroups.any { it in localState.selectedGroups }) {
                copy(localState = localState.copy(selectedGroups = localState.selectedGroups - memberGroups, selectedMembers = localState.selectedMembers - memberId))
            } else {
                copy(localState = localState.copy(selectedMembers = localState.selectedMembers.toggle(memberId)))
            }
        }
        is ReportsAction.OnBillableSelected -> state.mutateWithoutEffects {
            copy(localState = localState.copy(billable = action.billable))
        }
        is ReportsAction.OnQueryInputted -> state.mutateWithoutEffects {
            // Only the query is stored here; no reload is dispatched.
            copy(localState = localState.copy(searchQuery = action.query))
        }

        // A closed selection page or a requested update applies the selections: the report reloads.
        is ReportsAction.OnFilterSelectionPageClosed,
        is ReportsAction.OnFilterSelectionUpdateRequested -> dateRangeSelected(state, currentDateRange(state))
        is ReportsAction.FiltersUpdated -> dateRangeSelected(state, action.appliedFiltersSelection.filters.dateRange)
        is ReportsAction.RemoveFilterTapped -> selectionChanged(state) {
            // Each filter type clears only its own fields. Clearing the date range nulls both the
            // range and the shortcut, so currentDateRange falls back to whatever resolveDateRange
            // gives when neither is set.
            when (action.filterType) {
                FilterType.DateRange -> copy(dateRange = null, selectedDateRangeShortcut = null)
                FilterType.Team -> copy(selectedMembers = emptySet(), selectedGroups = emptySet())
                FilterType.Projects -> copy(selectedProjects = emptySet())
                FilterType.Clients -> copy(selectedClients = emptySet())
                FilterType.Billable -> copy(billable = null)
            }
        }
        // Clears every filter at once; the grouping is kept. One reload follows.
        ReportsAction.ResetFiltersTapped -> selectionChanged(state) {
            copy(
                dateRange = null, selectedDateRangeShortcut = null, selectedMembers = emptySet(), selectedGroups = emptySet(),
                selectedProjects = emptySet(), selectedClients = emptySet(), billable = null
            )
        }
        // The restored filters (when any were saved) take effect and the workspace counts as
        // restored; then the report loads for them.
        is ReportsAction.SavedReportsFiltersRestored -> {
            val filters = action.reportsFilters
            if (filters != null) {
                // When no filters were saved, only the workspace is marked as restored, so the
                // next ViewAppeared for it does not ask again.
                state.mutate { FilterStateUpdater(action, filters)(this) }
            } else {
                state.mutate { copy(localState = localState.copy(restoredReportsWorkspaceId = action.workspaceServerId)) }
            }
            // The range is read after the restore, so a restored range is the one that gets
            // loaded.
            dateRangeSelected(state, currentDateRange(state))
        }

        // Sets the flag that marks the invite banner as dismissed, and adds no effect.
        ReportsAction.OnNotNowTapped -> state.mutateWithoutEffects {
            copy(localState = localState.copy(inviteBannerDismissed = true))
        }
        ReportsAction.OnInviteMembersTapped ->
            state.mutateWithoutEffects { copy(backStack = backStack + Destination.TeamInvitation) }

        is ReportsAction.ReportGenerated ->
            state.mutateWithoutEffects { ActionCollectionReducer(1, action)(this) as ReportsState }
        is ReportsAction.ReportGenerationFailed -> state.mutateWithoutEffects {
            // The error is kept in reportGenerationStatus until ReportGenerationResultHandled
            // resets it.
            copy(localState = localState.copy(reportGenerationStatus = Loadable.Error(action.exception)))
        }
        // Sharing downloads the report of the filters in effect as a PDF file; ReportGenerated or
        // ReportGenerationFailed answers.
        ReportsAction.ReportSharingTapped -> with(state()) {
            // getValue throws when the selected or default workspace id is not a key of
            // workspaces.
            val workspace = workspaces.getValue(selectedWorkspaceIdOrDefault())
            val serverId = workspace.serverId
            val filters = reportFilters()
            // The status becomes Loading before the generation effect is returned.
            // ReportGenerationResultHandled later sets it back to Uninitialized.
            state.mutate { copy(localState = localState.copy(reportGenerationStatus = Loadable.Loading)) }
            effectOf(generateReportEffectFactory.create(serverId, filters))
        }
        // The team selection loads the workspace's team (members and groups); retrying loads it again.
        ReportsAction.TeamSelectionAppeared -> loadTeam(state, forceRefresh = false)
        // forceRefresh is true only here, on retry; the first appearance passes false.
        ReportsAction.TeamSelectionRetryClicked -> loadTeam(state, forceRefresh = true)
        // Called after the screen has dealt with a success or a failure, so a later share starts
        // from Uninitialized.
        ReportsAction.ReportGenerationResultHandled -> state.mutateWithoutEffects {
            copy(localState = localState.copy(reportGenerationStatus = Loadable.Uninitialized))
        }

        // Left to other reducers: team data (TeamHandling goes to the team reducer) and the
        // onboarding hint. The screenshot is taken and shared by the screen itself; its click and
        // result change no state.
        else -> noEffect()
    }

    /**
     * The team is not loaded here. A TeamHandling action wrapping LoadTeam for the workspace in
     * use is dispatched, so the load goes through the action loop.
     */
    private fun loadTeam(state: Mutable<ReportsState>, forceRefresh: Boolean): List<Effect<ReportsAction>> =
        effectOf(ReportsAction.TeamHandling(TeamAction.LoadTeam(state().selectedWorkspaceIdOrDefault(), forceRefresh)).toEffect())

    /**
     * The filters in effect for the range in effect.
     */
    private fun ReportsState.reportFilters(): ReportFilters =
        reportFilters(localState.resolveDateRange(timeService, preferences.firstDayOfTheWeek))

    /**
     * For example, {a, b}.toggle(b) gives {a}, and {a}.toggle(b) gives {a, b}. The receiver is
     * left unchanged and a new set is returned.
     */
    private fun <T> Set<T>.toggle(item: T): Set<T> = if (item in this) this - item else this + item

    // Loads the filters saved for the workspace, keeping only the projects and clients still known.
    private fun loadSavedReportsFilters(reportsState: ReportsState, workspaceServerId: Workspace.ServerId): LoadSavedReportsFiltersEffect {
        // The effect is built directly from the factory's saver, clock and dispatcher provider,
        // together with the workspace, the first day of the week, and the state's projects and
        // clients.
        val factory = loadSavedReportsFiltersEffectFactory
        return LoadSavedReportsFiltersEffect(
            workspaceServerId,
            reportsState.preferences.firstDayOfTheWeek,
            reportsState.projects,
            reportsState.clients,
            factory.reportsFiltersSaver,
            factory.timeService,
            factory.dispatcherProvider
        )
    }

    // Changes the screen's selection, then reloads the report for the range in effect.
    private fun selectionChanged(
        state: Mutable<ReportsState>,
        change: ReportsState.LocalState.() -> ReportsState.LocalState
    ): List<Effect<ReportsAction>> {
        // The change runs on localState only, and the reload then reads the range after the
        // change, so a cleared or reset range is resolved afresh.
        state.mutate { copy(localState = localState.change()) }
        return dateRangeSelected(state, currentDateRange(state))
    }

    // A changed filter reloads the report for the range in effect, through DateRangeSelected so
    // the in-flight load guard applies.
    private fun dateRangeSelected(state: Mutable<ReportsState>, dateRange: DateRange): List<Effect<ReportsAction>> =
        effectOf(ReportsAction.DateRangeSelected(DateRangeSelection(dateRange, SelectionSource.Initial)).toEffect())

    /**
     * Moves the picker's pending range into dateRange and clears both the shortcut and the pending
     * range. The pending value is captured before the mutation clears it. When nothing is pending,
     * dateRange becomes null and no load is dispatched.
     */
    private fun acceptCurrentCustomSelection(state: Mutable<ReportsState>): List<Effect<ReportsAction>> =
        with(state().localState) {
            val customSelection = datePickerDateRangeSelection
            state.mutate { copy(localState = localState.copy(dateRange = customSelection, selectedDateRangeShortcut = null, datePickerDateRangeSelection = null)) }
            Unit.returnEffect(state.mapState {
                when {
                    customSelection == null -> noEffect()
                    else -> {
                        val selection = DateRangeSelection(customSelection, SelectionSource.Calendar)
                        effectOf(ReportsAction.DateRangeSelected(selection).toEffect())
                    }
                }
            })
        }

    /**
     * Turns the shortcut into concrete dates at the time of the tap, using the user's first day of
     * the week. The range and the shortcut are stored together, and the load is tagged with the
     * shortcut.
     */
    private fun acceptShortcutSelection(
        state: Mutable<ReportsState>,
        shortcut: ReportsDateRangeShortcut
    ): List<Effect<ReportsAction>> {
        val range = state.mapState { shortcut.dateRangeFor(timeService, it.preferences.firstDayOfTheWeek) }
        state.mutate { copy(localState = localState.copy(dateRange = range, selectedDateRangeShortcut = shortcut, datePickerDateRangeSelection = null)) }
        return Unit.returnEffect(state.mapState {
            val selection = DateRangeSelection(range, SelectionSource.Shortcut(shortcut))
            effectOf(ReportsAction.DateRangeSelected(selection).toEffect())
        })
    }

    // A finished range starts over at the picked date; an open one is closed with it, earlier date first.
    private fun pickDate(reportsState: ReportsState, selectedDate: OffsetDateTime): DateRange =
        reportsState.localState.datePickerDateRangeSelection?.let {
            // A pending range with an end is finished, so the pick starts a new open range at the
            // picked date.
            if (it.end != null) {
                DateRange(selectedDate, null)
            } else {
                // Orders the two dates. For example, a pending start on the 5th and a pick of the
                // 3rd give 3rd to 5th, while a pick of the 8th gives 5th to 8th. Equal dates give
                // a one-day range.
                val (start, end) = if (it.start > selectedDate) selectedDate to it.start else it.start to selectedDate
                DateRange(start, end)
            }
        } ?: DateRange(selectedDate, null)

    /**
     * Writes only the picker's pending range. With the default of null the pending range is
     * cleared; dateRange is never touched here.
     */
    private fun setSelection(
        state: Mutable<ReportsState>,
        customSelection: DateRange? = null
    ): List<Effect<ReportsAction>> =
        state.mutateWithoutEffects {
            copy(
                localState = localState.copy(datePickerDateRangeSelection = customSelection)
            )
        }

    /**
     * Replaces reportData whole: Loading before a request, then Loaded or Error from the result.
     */
    private fun setReportData(
        state: Mutable<ReportsState>,
        reportData: Loadable<ReportData>
    ): List<Effect<ReportsAction>> =
        state.mutateWithoutEffects { copy(reportData = reportData) }

    /**
     * Builds one choice per workspace, labelled with its name. The choice whose id matches the
     * picked workspace, or the workspace in use when none is picked, is marked; each pick rebuilds
     * the whole list, so an earlier mark is dropped.
     */
    private fun setWorkspaceSelection(state: Mutable<ReportsState>, selectedWorkspace: Workspace?): List<Effect<ReportsAction>> =
        state.mutateWithoutEffects {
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

    /**
     * Ends picking without touching selectedWorkspaceId.
     */
    private fun clearWorkspaceSelection(state: Mutable<ReportsState>): List<Effect<ReportsAction>> =
        state.mutateWithoutEffects {
            copy(localState = localState.copy(workspaceSelection = Selection.NotSelecting))
        }

    private fun acceptCurrentWorkspaceSelection(
        state: Mutable<ReportsState>
    ): List<Effect<ReportsAction>> = state().localState.workspaceSelection.let { selection ->
        when (selection) {
            is Selection.Selecting -> {
                // With no choice marked, the picker stays open and nothing changes.
                val selectedChoice = selection.choices.find { it.isSelected } ?: return@let noEffect()
                state.mutate {
                    copy(
                        localState = localState.copy(
                            selectedWorkspaceId = selectedChoice.value.id,
                            workspaceSelection = Selection.NotSelecting,
                        )
                    )
                }
                // currentDateRange reads the state after the workspace has changed, and the reload
                // then goes through DateRangeSelected, which starts the report for the selected
                // workspace.
                Unit.returnEffect(effectOf(ReportsAction.DateRangeSelected(DateRangeSelection(currentDateRange(state), SelectionSource.Initial)).toEffect()))
            }
            is Selection.NotSelecting -> noEffect()
        }
    }

    /**
     * Resolved by localState.resolveDateRange from the local state, the clock and the user's first
     * day of the week. The state is read fresh on each call, so the result reflects any mutation
     * already made in the same action.
     */
    private fun currentDateRange(state: Mutable<ReportsState>): DateRange = state().localState.resolveDateRange(
        timeService,
        state().preferences.firstDayOfTheWeek
    )

    /**
     * The effect gets the whole state, the workspace in use and the selection that caused the
     * load. Its outcome returns as ReportLoaded or ReportFailed.
     */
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
