/*
 * Defines every input a reports screen can receive as one closed set of events: user taps, picks
 * and dismissals, as well as results of asynchronous work such as report loading, report file
 * generation and screenshot capture. Because ReportEvent is sealed, a `when` over it can be
 * checked for exhaustiveness, so adding a subclass forces each such handler to be updated.
 * Stateless signals are data objects and events with a payload are data classes, so all of them
 * compare by value.
 */
package app.reports2

import filters.GroupSelectionEntity
import filters.ReportsFilters
import app.team.HasTeamAction
import app.team.TeamAction
import app.timeentry2.Client
import app.timeentry2.Project
import app.timeentry2.TeamMember
import app.timeentry2.UserGroup
import app.timeentry2.Workspace
import java.io.File
import java.time.OffsetDateTime
import reporting.DateRangeShortcut
import reporting.ReportData
import identifier.Identifier

/**
 * Subclasses must be declared in this file and package; the nested declarations below are the
 * complete set.
 */
sealed class ReportEvent {
    data object OnViewReselected : ReportEvent()

    data object OnViewScrolledToTop : ReportEvent()

    data class DatePicked(
        val date: OffsetDateTime,
    ) : ReportEvent()

    data object ViewAppeared : ReportEvent()

    /**
     * The internal constructor lets only code in the same module create this event, although any
     * module can still match on it.
     */
    data class OnFilterSelectionUpdateRequested internal constructor(
        val selectionSource: FilterSource,
    ) : ReportEvent()

    data class OnClientSelected(
        val client: Identifier<Client.ClientServerId, Client.ClientLocalId>
    ) : ReportEvent()

    data class OnProjectSelected(
        val project: Identifier<Project.ServerId, Project.ProjectId>
    ) : ReportEvent()

    data class OnFilterSelectionPageClosed(val type: FilterType) : ReportEvent()

    data class FilterTapped(
        val filterType: FilterType
    ) : ReportEvent()

    /**
     * Each of the three fields is nullable on its own, so a handler has to deal with any
     * combination of them being absent.
     */
    data class SavedReportsFiltersRestored(
        val workspaceServerId: Workspace.ServerId?,
        val reportsFilters: ReportsFilters?,
        val selectedDateRangeShortcut: DateRangeShortcut?,
    ) : ReportEvent()

    data object TeamSelectionAppeared : ReportEvent()

    data class ReportLoaded(
        val reportData: ReportData
    ) : ReportEvent()

    data class ReportFailed(val exception: Exception) :
        ReportEvent()

    data class GroupingPicked(
        val groupSelectionEntity: GroupSelectionEntity
    ) : ReportEvent()

    data class ShortcutPicked(val shortcut: DateRangeShortcut) : ReportEvent()
    data object DateRangePickerCloseButtonTapped : ReportEvent()
    data object DateRangePickerAcceptButtonTapped : ReportEvent()
    data object ResetFiltersTapped : ReportEvent()

    data object UserDateChanged : ReportEvent()
    data object OnNotNowTapped : ReportEvent()

    data object OpenSettingsButtonTapped : ReportEvent()

    /**
     * Implementing HasTeamAction lets code that works on that interface read the team action
     * without knowing about ReportEvent.
     */
    data class TeamHandling(
        val teamAction: TeamAction,
    ) : ReportEvent(), HasTeamAction {
        // This is a getter rather than a stored field, so action always returns the same object as
        // teamAction.
        override val action: TeamAction get() = teamAction
    }

    data object GetTrackingTapped : ReportEvent()
    data object TryLoadingAgainButtonTapped : ReportEvent()
    data object OnInviteBannerDismissedOnboardingSeen : ReportEvent()

    data object OnInviteMembersTapped : ReportEvent()
    data object AvailableOnOtherPlansTapped : ReportEvent()

    data class OnMemberSelected(val member: TeamMember) : ReportEvent()
    data class OnGroupSelected(val group: UserGroup) : ReportEvent()
    /**
     * The nullable Boolean gives three states: true, false and null.
     */
    data class OnBillableSelected(val billable: Boolean?) : ReportEvent()
    data class OnQueryInputted(val query: SearchQuery) : ReportEvent()
    data object ShareScreenshotClicked : ReportEvent()

    data class FiltersUpdated(
        val appliedFiltersSelection: AppliedFiltersSelection,
    ) : ReportEvent()

    data object TeamLoaded : ReportEvent()
    data class RemoveFilterTapped(val filterType: FilterType) : ReportEvent()

    data object ReportSharingTapped : ReportEvent()

    /**
     * As with the internal constructor above, only this module can raise this event or the
     * generation failure below.
     */
    data class ReportGenerated internal constructor(val file: File) : ReportEvent()

    data class ReportGenerationFailed internal constructor(val exception: Exception) : ReportEvent()

    /**
     * Unlike the Exception fields above, this takes a nullable Throwable, so it also admits Errors
     * or no failure at all.
     */
    data class ReportScreenshotCaptured(val exception: Throwable?) : ReportEvent()

    data object ReportGenerationResultHandled : ReportEvent()

    data object TeamSelectionRetryClicked : ReportEvent()

    /**
     * Loads the report for the range, tagged with where the range came from.
     */
    data class DateRangeSelected(
        val dateRangeSelection: com.weltera.reports.domain.DateRangeSelection
    ) : ReportEvent()

    /**
     * These four events belong to the workspace picker, while WorkspacePicked carries the chosen
     * Workspace.
     */
    data object SelectWorkspaceButtonTapped : ReportEvent()
    data class WorkspacePicked(val workspace: Workspace) : ReportEvent()
    data object WorkspacePickerCloseButtonTapped : ReportEvent()
    data object WorkspacePickerDoneButtonTapped : ReportEvent()
}
