/*
 * Emits the list rows for one day of a time log into a flow. First comes a day header with the
 * day's formatted total. Then the items are emitted one by one, or bucketed into groups.
 * Invitations are keyed by a hash of their server id, time entries by createRunningState, and
 * suggestions by their id. A bucket with one member is emitted as an ordinary entry, while a
 * larger bucket becomes a single group view model. Preferences must already be loaded when this
 * runs.
 */
package timelog

import app.projectview.fromTimeEntry
import app.timeentry2.UserPreferences
import app.timeentry4.totalDuration
import entitystate.combineStatuses
import filters.hasSpecialFlag
import kotlinx.coroutines.flow.FlowCollector
import loadable.Loadable
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Arrays

private suspend fun FlowCollector<ListItemViewModel>.emitTimeEntryGroups(
    date: LocalDate,
    entries: List<LogItem>,
    state: TimeEntriesLogState,
    groupEntries: Boolean,
    mapper: EntryListStateMapper,
    today: LocalDate,
    yesterday: LocalDate,
) {
    // This unchecked cast throws if preferences are not in the Loaded state, so callers must only
    // reach this point after loading succeeded.
    val durationFormat = (state.preferences as Loadable.Loaded<UserPreferences>).value.durationFormat

    val timeService = mapper.timeService

    // Today and yesterday use the mapper's placeholder strings. Every other day is rendered as
    // abbreviated weekday, two-digit day and abbreviated month, in the default locale.
    val dayTitle =
        if (date == today) mapper.timePlaceholder
        else if (date == yesterday) mapper.durationPlaceholder
        else date.format(DateTimeFormatter.ofPattern("eee, dd MMM"))

    // The header total sums only what extractTimeEntries returns, not every log item passed in.
    val day = extractTimeEntries(entries)

    emit(
        DayHeaderViewModel(
            title = dayTitle,
            duration = mapper.durationFormatter.format(day.totalDuration(), durationFormat, false)
        )
    )

    if (!groupEntries) {
        entries.forEach { entry ->
            EntryListStateMapper.emitEntry(
                collector = this,
                state = state,
                mapper = mapper,
                entry = entry,
                durationFormat = durationFormat
            )
        }
    } else {
        // buildMap preserves insertion order, so groups are emitted in the order their first
        // member appears in entries.
        val groups = buildMap<GroupId, MutableList<LogItem>> {
            entries.forEach { item ->
                val groupId = when (item) {
                    is LogItem.TimeEntryInvitationLogItem -> {
                        // Every invitation sharing a server id produces the same key and lands in
                        // one bucket.
                        GroupId(Arrays.hashCode(arrayOf(item.timeEntryInvitation.serverId)).toLong())
                    }

                    is LogItem.TimeEntryLogItem -> {
                        createRunningState(item.timeEntry, timeService)
                    }

                    is LogItem.SuggestionLogItem -> GroupId(item.omissionSuggestion.id.value)
                }
                // getOrPut creates the list the first time a key is seen; later items with that
                // key are appended.
                getOrPut(groupId, ::mutableListOf).add(item)
            }
        }.values

        groups.forEach { group ->
            if (group.size == 1) {
                EntryListStateMapper.emitEntry(
                    collector = this,
                    state = state,
                    mapper = mapper,
                    entry = group.single(),
                    durationFormat = durationFormat
                )
            } else {
                // The first extracted entry stands in for the whole group: its description,
                // project, task, billable flag, tags and addable state are shown on the group row.
                val entries = extractTimeEntries(group)
                val representative = entries.first()
                val groupId = createRunningState(representative, timeService)
                val expanded = groupId in state.expandedGroupIds
                val groupId2 = createRunningState(representative, timeService)
                val summary = state.summary
                val entries2 = entries.map { it.id }
                // Collapsed groups show at most their first two entries
                val maxItems = if (expanded) entries.size else 2.coerceAtMost(entries.size)
                // For example, a collapsed group of five entries shows two items positioned
                // Collapsed(0, 2) and Collapsed(1, 2). Once expanded, it shows all five, and only
                // the last gets Expanded(true).
                val items = entries.take(maxItems)
                    .mapIndexed { index, entry ->
                        entry.asGroupEntry(
                            summary,
                            mapper.durationFormatter,
                            durationFormat,
                            if (expanded) GroupEntryPosition.Expanded(index == maxItems - 1)
                            else GroupEntryPosition.Collapsed(index, maxItems)
                        )
                    }
                val description = representative.description
                val duration =
                    mapper.durationFormatter.format(entries.totalDuration(), durationFormat, false)
                val projectName = fromTimeEntry(summary.projects, representative, summary.clients)
                val taskName = summary.tasks[representative.taskId]?.name
                val billable = representative.billable
                val status = entries.combineStatuses(summary)
                val tags = representative.tagIds.mapNotNull { summary.tags[it]?.name }
                val addable = representative.getAddableState(summary)
                // The group is marked special only when every entry carries the flag.
                val special = entries.all { it.hasSpecialFlag() }
                val groupViewModel = TimeEntryGroupViewModel(
                    groupId2,
                    entries2,
                    items,
                    false,
                    expanded,
                    description,
                    duration,
                    projectName,
                    taskName,
                    billable,
                    tags,
                    addable,
                    status,
                    special
                )
                // One group row is emitted in place of the group's individual entries.
                emit(groupViewModel)
            }
        }
    }
}
