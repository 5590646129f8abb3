package timelog

import android.content.Context
import com.weltera.common.feature.formatting.DurationFormatter
import app.projectview.ProjectViewModel
import app.projectview.findViewModel
import app.timeentry2.DurationFormat
import app.timeentry2.OmissionSuggestionId
import app.timeentry2.Project
import app.timeentry2.SyncStatus
import app.timeentry2.TimeEntry
import app.timeentry2.pendingTimeEntryIds
import app.timeentry4.isSyncable
import app.util.formatPlaceholder
import app.util.toOffsetDateTime
import loadable.Executable
import loadable.Loadable
import loadable.loadedMapOrEmpty
import time.TimeService
import java.time.OffsetDateTime

/**
 * Turns the loaded log state into the flat list of rows shown on screen. While any required input
 * is still loading, it returns a fixed skeleton.
 */
class EntryListStateMapper(
    context: Context,
    private val timeService: TimeService,
    private val durationFormatter: DurationFormatter
) : Executable<TimeEntriesLogState, TimeEntriesLogViewState> {

    private val timePlaceholder = context.getString(R.string.placeholder_startTime)
    private val durationPlaceholder = context.getString(R.string.placeholder_duration)

    /**
     * Built once per mapper, so the skeleton start times are fixed at construction. There is one
     * day header and nine placeholder entries with negative local ids -1..-9, so they cannot
     * collide with ids of stored entries.
     */
    private val state: TimeEntriesLogViewState =
        TimeEntriesLogViewState(
            items = listOf(
                DayHeaderViewModel(
                    id = "dh-placeholder-1",
                    totalDuration = "--:-- min"
                )
            ) + (1..9).map {
                FlatTimeEntryViewModel(
                    id = TimeEntry.LocalId(-it.toLong()),
                    description = formatPlaceholder(35, it),
                    startTime = OffsetDateTime.now(),
                    duration = "--:-- min",
                    project = ProjectViewModel(
                        id = Project.ProjectId(0),
                        name = formatPlaceholder(25, it),
                        color = "#000000",
                        clientName = null
                    ),
                    taskName = null,
                    billable = false,
                    tags = emptyList(),
                    favoriteStatus = FavoriteStatus.NotAddable,
                    syncStatus = SyncStatus.InSync,
                    groupInfo = GroupInfo.Ungrouped,
                    false,
                    0,
                    shouldEmphasizePlaceholder = false
                )
            },
            false,
            null
        )

    override suspend fun execute(state: TimeEntriesLogState) = buildState(state)

    private fun buildState(state: TimeEntriesLogState): TimeEntriesLogViewState {
        val timeEntriesLog = state.timeEntriesLog
        val user = state.user
        val preferences = state.preferences
        // If the log, user or preferences are not loaded yet, the skeleton is shown instead of a
        // partial list.
        if (timeEntriesLog !is Loadable.Loaded<*> ||
            user !is Loadable.Loaded<*> ||
            preferences !is Loadable.Loaded<*>
        ) {
            return this.state
        }

        val defaultWorkspaceId = user.value.defaultWorkspaceId
        val filterByDefaultWorkspace =
            !preferences.value.showAllEntries && defaultWorkspaceId != null

        // When showAllEntries is off but the user has no default workspace, nothing is filtered
        // and entries from every workspace are shown.
        val timeEntries = timeEntriesLog.loadedMapOrEmpty().let {
            if (filterByDefaultWorkspace) it.filterValues { timeEntry ->
                timeEntry.workspaceId == defaultWorkspaceId
            } else it
        }

        val omissions = state.omissionSuggestions
            .loadedMapOrEmpty()

        val timeEntryInvitations = state.timeEntryInvitations.value ?: listOf()

        val groupSimilarTimeEntries = preferences.value.groupSimilarTimeEntriesEnabled

        val today = timeService
            .nowDateTime()
            .toOffsetDateTime(timeService.zoneOffset())
            .toLocalDate()
        val yesterday = today.minusDays(1L)

        // Entries, omission suggestions and invitations are merged into one list, sorted newest
        // first, then grouped by local date in the current zone offset. groupBy keeps the sorted
        // order inside each day.
        val logItems = timeEntries.values
            .filter { it.isSyncable(
                state.entitiesPendingDeletion.pendingTimeEntryIds(),
                state.timeEntriesDeleted
            ) }
            .map(LogItem::TimeEntryLogItem)
            .plus(omissions.values.map(LogItem::SuggestionLogItem))
            .plus(timeEntryInvitations.map(LogItem::TimeEntryInvitationLogItem))
            .sortedByDescending { it.timestamp }
            .groupBy {
                it.timestamp
                    .toOffsetDateTime(timeService.zoneOffset())
                    .toLocalDate()
            }

        // Days are sorted again because the map's key order follows first appearance, and the
        // explicit descending sort keeps the newest day on top.
        val listItems: List<ListItemViewModel> = logItems.toList()
            .sortedByDescending { it.first }
            .map { (dateKey, items) ->
                // Builds the list items of one day
                sequence<ListItemViewModel> {
                    // The duration format is read from preferences, so the same format is applied
                    // to every entry of the day.
                    val durationFormat = preferences.value.durationFormat
                    items.forEach { entry -> emitEntry(state, entry, durationFormat) }
                }.toList()
            }
            .flatten()

        // Flag the first 3 non-project entries for an emphasized placeholder hint.
        val accountWasBlank = state.accountWasBlank
        // Only the first three project-less entries or groups in display order, which are the
        // newest, get the emphasized placeholder. Other item types are never flagged.
        val finalItems = if (accountWasBlank) {
            val tceItemsWithoutProject = listItems.filter {
                when (it) {
                    is FlatTimeEntryViewModel -> it.project == null
                    is TimeEntryGroupViewModel -> it.project == null
                    else -> false
                }
            }
            // Membership uses the view models' equality, so another item equal to a flagged one is
            // also flagged.
            val itemsToFlag: Set<ListItemViewModel> =
                tceItemsWithoutProject.take(3).toSet()
            listItems.map {
                if (itemsToFlag.contains(it)) {
                    when (it) {
                        is FlatTimeEntryViewModel -> it.copy(shouldEmphasizePlaceholder = true)
                        is TimeEntryGroupViewModel -> it.copy(shouldEmphasizePlaceholder = true)
                        else -> it
                    }
                } else {
                    it
                }
            }
        } else {
            listItems
        }

        val currentUser = user.value
        val defaultWorkspace = currentUser.defaultWorkspaceId?.let { state.workspaces[it] }
        val defaultOrganization = defaultWorkspace?.organizationId?.let { state.organizations[it] }

        // Trial status is false unless the default workspace and its organization are both present
        // in state and trialInfo says so.
        val isOnTrial = defaultOrganization?.trialInfo?.trial ?: false

        return TimeEntriesLogViewState(finalItems, isOnTrial, state.timeEntryAction)
    }

    private suspend fun SequenceScope<ListItemViewModel>.emitEntry(
        state: TimeEntriesLogState,
        entry: LogItem,
        durationFormat: DurationFormat
    ) {
        val entities = state.entities

        when (entry) {
            is LogItem.TimeEntryLogItem -> yield(
                entry.timeEntry.toViewModel(
                    entities = entities,
                    formatter = durationFormatter,
                    durationFormat = durationFormat,
                    groupInfo = GroupInfo.Ungrouped
                )
            )
            is LogItem.SuggestionLogItem -> {
                val omission = entry.omissionSuggestion
                val blueprint = omission.timeEntryBlueprint
                // There is no stored id for a suggestion, so one is derived from the hash of its
                // content. Two suggestions with identical fields get the same id, and the 32-bit
                // hash is only widened to Long, so unequal suggestions can still collide.
                yield(
                    OmissionSuggestion(
                        id = OmissionSuggestionId(
                            listOf(
                                blueprint.description,
                                omission.startTime,
                                omission.duration,
                                blueprint.isBillable,
                                blueprint.projectId,
                                blueprint.taskId,
                                blueprint.workspaceId,
                                blueprint.tagIds,
                                omission.source
                            ).hashCode().toLong()
                        ),
                        description = blueprint.description,
                        startTime = omission.startTime,
                        duration = durationFormatter.format(
                            milliseconds = omission.duration,
                            durationFormat = durationFormat,
                            forApi = false
                        ),
                        project = entities.projects.findViewModel(
                            id = blueprint.projectId,
                            clients = entities.clients
                        ),
                        taskName = entities.tasks[blueprint.taskId]?.name,
                        isBillable = blueprint.isBillable,
                        tags = blueprint.tagIds.mapNotNull { entities.tags[it]?.name },
                        isHistoryOmission = false
                    )
                )
            }
            is LogItem.TimeEntryInvitationLogItem -> {
                val invitation = entry.timeEntryInvitation
                val inviteBlueprint = invitation.invitationTimeEntryBlueprint
                val blueprint = inviteBlueprint
                yield(
                    TimeEntryInvitationViewModel(
                        id = invitation.serverId,
                        description = blueprint.description,
                        startTime = blueprint.startTime,
                        duration = durationFormatter.format(
                            milliseconds = blueprint.duration,
                            durationFormat = durationFormat,
                            forApi = false
                        ),
                        project = entities.projects.findViewModel(
                            id = blueprint.projectId,
                            clients = entities.clients
                        ),
                        taskName = entities.tasks[blueprint.taskId]?.name,
                        isBillable = blueprint.billable,
                        tags = (blueprint.tagIds ?: emptySet()).mapNotNull { entities.tags[it]?.name },
                        shareCount = blueprint.sharedWith.size,
                        sharedByName = invitation.sharedByName
                    )
                )
            }
        }
    }

}
