/*
 * Builds the rows of the time entries log from its state. buildState first checks that the log,
 * user and preferences are loaded, then filters entries to the default workspace when preferences
 * ask for it. It merges the entries with omission suggestions and invitations and splits them into
 * days, newest first. Each day yields a header with its total, followed by grouped or single rows
 * from emitGroups and emitEntry, which look up names in the state's summary. A last pass marks
 * rows for the add-project hint and adds the trial flag and the pending entry action.
 */
package com.weltera.timer.log.domain

import android.content.Context
import com.weltera.architecture.Selector
import com.weltera.common.feature.formatting.DurationFormatter
import app.projectview.ProjectViewModel
import app.projectview.fromTimeEntry
import app.projectview.findViewModel
import app.timeentry2.DurationFormat
import app.timeentry2.OmissionSuggestionId
import app.timeentry2.Project
import app.timeentry2.SyncStatus
import app.timeentry2.TimeEntry
import app.timeentry2.pendingTimeEntryIds
import app.timeentry4.isSyncable
import app.timeentry4.totalDuration
import entitystate.combineStatuses
import app.util.placeholderText
import app.util.toZone
import com.weltera.timer.R
import dagger.hilt.android.qualifiers.ApplicationContext
import loadable.Loadable
import loadable.loadedMapOrEmpty
import time.TimeService
import timelog.AddableState
import timelog.DayHeaderViewModel
import timelog.FlatTimeEntryViewModel
import timelog.GroupInfo
import timelog.ListItemViewModel
import timelog.LogItem
import timelog.OmissionSuggestion
import timelog.TimeEntriesLogState
import timelog.TimeEntriesLogViewState
import timelog.TimeEntryGroupViewModel
import timelog.TimeEntryInvitationViewModel
import timelog.getAddableState
import timelog.toViewModel
import java.time.Duration
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject

/**
 * Turns the loaded log state into the flat list of rows shown on screen. While any required input
 * is still loading, it returns a fixed skeleton.
 */
class TimeEntriesLogSelector @Inject constructor(
    @ApplicationContext context: Context,
    private val timeService: TimeService,
    private val durationFormatter: DurationFormatter
) : Selector<TimeEntriesLogState, Loadable<TimeEntriesLogViewState>> {

    /**
     * Resource strings are read once at construction, so this instance keeps the texts of the
     * context it was built with.
     */
    private val timePlaceholder = context.getString(R.string.placeholder_startTime)
    private val durationPlaceholder = context.getString(R.string.placeholder_duration)
    private val todayTitle = context.getString(R.string.today)
    private val yesterdayTitle = context.getString(R.string.yesterday)

    /**
     * Built once per mapper, so the skeleton start times are fixed at construction. There is one
     * day header and nine placeholder entries with negative local ids -1..-9, so they cannot
     * collide with ids of stored entries.
     */
    private val state: TimeEntriesLogViewState =
        TimeEntriesLogViewState(
            timeEntries = listOf(
                DayHeaderViewModel(
                    dayTitle = timePlaceholder,
                    totalDuration = "--:-- min"
                )
            ) + (1..9).map {
                // Each placeholder row takes its texts from placeholderText with its row index, so
                // the nine rows differ, while the project, sync status and group info are the same
                // for all of them.
                FlatTimeEntryViewModel(
                    id = TimeEntry.LocalId(-it.toLong()),
                    description = placeholderText(35, it),
                    startTime = OffsetDateTime.now(),
                    duration = "--:-- min",
                    project = ProjectViewModel(
                        id = Project.ProjectId(0),
                        name = placeholderText(25, it),
                        color = "#000000",
                        clientName = null
                    ),
                    taskName = null,
                    billable = false,
                    tags = emptyList(),
                    favoriteStatus = AddableState.NotAddable,
                    syncStatus = SyncStatus.InSync,
                    groupInfo = GroupInfo.NoGroup,
                    false,
                    0,
                    showAddProjectInlineItem = false
                )
            },
            false,
            null
        )

    /**
     * Always answers Loaded; the loading case is shown through the skeleton rows rather than
     * through a loading value.
     */
    override suspend fun select(state: TimeEntriesLogState) = Loadable.Loaded(buildState(state))

    private fun buildState(state: TimeEntriesLogState): TimeEntriesLogViewState {
        val timeEntriesLog = state.timeEntries
        val user = state.user
        val preferences = state.preferences
        // If the log, user or preferences are not loaded yet, the skeleton is shown instead of a
        // partial list.
        if (timeEntriesLog !is Loadable.Loaded ||
            user !is Loadable.Loaded ||
            preferences !is Loadable.Loaded
        ) {
            // The same skeleton instance is returned on every early exit.
            return this.state
        }

        // Example: with showAllEntries off and a default workspace id of 7, only entries whose
        // workspaceId is 7 remain.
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

        // Omission suggestions and invitations are not filtered by workspace, and a missing
        // invitation list counts as empty.
        val omissions = state.omissionSuggestions
            .loadedMapOrEmpty()

        val timeEntryInvitations = state.timeEntryInvitations.value ?: listOf()

        // Read once, so every day in this build uses the same grouping choice.
        val groupSimilarTimeEntries = preferences.value.groupSimilarTimeEntriesEnabled

        // Today is the current date-time shifted to the current zone offset. Each item's day key
        // below uses the same conversion, so header titles and day keys agree.
        val today = timeService
            .nowDateTime()
            .let { toZone(it, timeService.zoneOffset()) }
            .toLocalDate()
        // An item from the day before today gets the yesterday title; older days are formatted
        // with timeEntriesLogHeaderTimeFormat.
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
            .plus(timeEntryInvitations.map(LogItem::TimeEntryInvitationItem))
            .sortedByDescending { it.timestamp }
            .groupBy {
                // The day key uses the same zone offset as today, so an entry just after local
                // midnight counts for the new day.
                toZone(it.timestamp, timeService.zoneOffset())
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
                    yield(
                        DayHeaderViewModel(
                            dayTitle = when (dateKey) {
                                today -> todayTitle
                                yesterday -> yesterdayTitle
                                else -> dateKey.format(DateTimeFormatter.ofPattern(timeEntriesLogHeaderTimeFormat))
                            },
                            // Only time entries count towards the day's total.
                            totalDuration = durationFormatter.format(
                                items.filterIsInstance<LogItem.TimeEntryLogItem>()
                                    .mapTo(ArrayList<TimeEntry>()) { it.timeEntry }
                                    .totalDuration(),
                                durationFormat
                            )
                        )
                    )
                    // With grouping off, each item becomes its own row, in the order of the sorted
                    // day.
                    if (groupSimilarTimeEntries) emitGroups(state, items, durationFormat)
                    else items.forEach { entry -> emitEntry(state, entry, durationFormat) }
                }.toList()
            }
            .flatten()

        // Flag the first 3 non-project entries for an emphasized placeholder hint.
        val accountWasBlank = state.accountWasBlank
        // Only the first three project-less entries or groups in display order, which are the
        // newest, get the emphasized placeholder. Other item types are never flagged.
        val finalItems = if (accountWasBlank) {
            // A group row counts as one item, so a group of five project-less entries uses only
            // one of the three flags.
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
            // Only flagged rows are copied; every other row, including headers, suggestions and
            // invitations, passes through unchanged.
            listItems.map {
                if (itemsToFlag.contains(it)) {
                    when (it) {
                        is FlatTimeEntryViewModel -> it.copy(showAddProjectInlineItem = true)
                        is TimeEntryGroupViewModel -> it.copy(showAddProjectInlineItem = true)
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
        // A default workspace id that is not in state, or a workspace whose organization is not in
        // state, leaves defaultOrganization null.
        val defaultWorkspace = currentUser.defaultWorkspaceId?.let { state.workspaces[it] }
        val defaultOrganization = defaultWorkspace?.organizationId?.let { state.organizations[it] }

        // Trial status is false unless the default workspace and its organization are both present
        // in state and trialInfo says so.
        val isOnTrial = defaultOrganization?.trialInfo?.trial ?: false

        // The pending timeEntryAction is passed through unchanged from state.
        return TimeEntriesLogViewState(finalItems, isOnTrial, state.timeEntryAction)
    }

    /**
     * Similar time entries of one day (see groupIdFromHash) become one group row, in the order of
     * their first entry; a collapsed group carries its first two entries.
     */
    private suspend fun SequenceScope<ListItemViewModel>.emitGroups(
        state: TimeEntriesLogState,
        items: List<LogItem>,
        durationFormat: DurationFormat
    ) {
        // The summary supplies the projects, clients, tasks and tags that each row looks up by id.
        val entities = state.summary
        // Items that are not entries are their own key, so a suggestion or invitation never joins
        // a group of entries and is emitted on its own below.
        items.groupBy { item ->
            if (item is LogItem.TimeEntryLogItem) item.timeEntry.groupIdFromHash(timeService) else item
        }.values.forEach { group ->
            val entries = group.filterIsInstance<LogItem.TimeEntryLogItem>().map { it.timeEntry }
            // A lone entry, or a key holding only items that are not entries, is emitted as plain
            // rows without group info.
            if (entries.size < 2) {
                group.forEach { entry -> emitEntry(state, entry, durationFormat) }
            } else {
                // Items were sorted newest first, so the representative is the group's newest
                // entry. It supplies the group row's description, project, task, billable flag,
                // tags and addable state.
                val representative = entries.first()
                val groupId = representative.groupIdFromHash(timeService)
                val expanded = groupId in state.expandedGroupIds
                // Example: five similar entries show two rows, ClosedGroup(0, 2) and
                // ClosedGroup(1, 2), when collapsed. When expanded, all five show, and only the
                // fifth gets OpenGroup(true).
                val shown = if (expanded) entries.size else minOf(2, entries.size)
                // timeEntryIds always lists every entry even when only two rows are shown, the
                // duration sums all of them, and the group is deletable only when every entry has
                // the Remove permission.
                yield(
                    TimeEntryGroupViewModel(
                        groupId = groupId,
                        timeEntryIds = entries.map { it.id },
                        flatTimeEntryViewModels = entries.take(shown).mapIndexed { index, entry ->
                            entry.toViewModel(
                                entities = entities,
                                durationFormatter = durationFormatter,
                                durationFormat = durationFormat,
                                groupInfo = if (expanded) GroupInfo.OpenGroup(index == shown - 1)
                                else GroupInfo.ClosedGroup(index, shown)
                            )
                        },
                        showAddProjectInlineItem = false,
                        isExpanded = expanded,
                        description = representative.description,
                        duration = durationFormatter.format(ArrayList(entries).totalDuration(), durationFormat),
                        project = entities.projects.fromTimeEntry(representative, entities.clients),
                        taskName = entities.tasks[representative.taskId]?.name,
                        billable = representative.billable,
                        tags = representative.tagIds.mapNotNull { entities.tags[it]?.name },
                        favoriteStatus = representative.getAddableState(entities),
                        syncStatus = combineStatuses(ArrayList(entries), entities),
                        isDeletable = entries.all { it.permissions.contains(TimeEntry.Change.Remove) }
                    )
                )
            }
        }
    }

    private suspend fun SequenceScope<ListItemViewModel>.emitEntry(
        state: TimeEntriesLogState,
        entry: LogItem,
        durationFormat: DurationFormat
    ) {
        val entities = state.summary

        when (entry) {
            is LogItem.TimeEntryLogItem -> yield(
                entry.timeEntry.toViewModel(
                    entities = entities,
                    durationFormatter = durationFormatter,
                    durationFormat = durationFormat,
                    groupInfo = GroupInfo.NoGroup
                )
            )
            is LogItem.SuggestionLogItem -> {
                // The suggestion's fields come from its blueprint, except start time, duration and
                // source, which sit on the omission itself; the row is never deletable.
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
                                blueprint.billable,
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
                            duration = omission.duration,
                            durationFormat = durationFormat,
                            shortTime = false
                        ),
                        project = entities.projects.findViewModel(
                            id = blueprint.projectId,
                            clients = entities.clients
                        ),
                        taskName = entities.tasks[blueprint.taskId]?.name,
                        billable = blueprint.billable,
                        tags = blueprint.tagIds.mapNotNull { entities.tags[it]?.name },
                        isDeletable = false
                    )
                )
            }
            is LogItem.TimeEntryInvitationItem -> {
                // The row's id is the invitation's server id.
                val invitation = entry.timeEntryInvitation
                val inviteBlueprint = invitation.invitationTimeEntryBlueprint
                val blueprint = inviteBlueprint
                // A blueprint with no duration is shown as still running: started at 09:00 and
                // read at 10:15, it shows 1:15 in the chosen format. Missing tag ids count as an
                // empty set, and the invitee count is the size of sharedWith.
                yield(
                    TimeEntryInvitationViewModel(
                        id = invitation.serverId,
                        description = blueprint.description,
                        startTime = blueprint.startTime,
                        duration = durationFormatter.format(
                            duration = blueprint.duration
                                ?: Duration.between(blueprint.startTime, timeService.nowDateTime()),
                            durationFormat = durationFormat,
                            shortTime = false
                        ),
                        project = entities.projects.findViewModel(
                            id = blueprint.projectId,
                            clients = entities.clients
                        ),
                        taskName = entities.tasks[blueprint.taskId]?.name,
                        billable = blueprint.billable,
                        tags = (blueprint.tagIds ?: emptySet()).mapNotNull { entities.tags[it]?.name },
                        inviteeCount = blueprint.sharedWith.size,
                        invitedBy = invitation.sharedByName
                    )
                )
            }
        }
    }

}
