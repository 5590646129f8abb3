/*
 * Implements one function object whose behaviour is picked by the integer kind: primary and
 * secondary hold the values that branch needs, and the argument is cast to the type the branch
 * expects. Kind 0 adds settings rows for a section to a lazy list scope. Kind 1 pushes a
 * new-project destination onto an autocomplete state's back stack. Kind 2 turns a date picker
 * state into the laid-out calendar view for one day. Every other kind, including the 3 set by the
 * secondary constructor, forwards a query string to two callbacks. If kind and the stored values
 * do not match, the error is a ClassCastException when the function is invoked, not when it is
 * built.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListScope
import app.autocomplete.AutocompleteAction
import app.autocomplete.AutocompleteState
import app.calendar.CalendarEventItem
import app.calendar.CalendarEventSelectedItem
import app.calendar.FitnessEntryItem
import app.calendar.FitnessEntrySelectedItem
import app.calendar.PlaceholderSelectedItem
import app.calendar.SelectableItem
import app.calendar.TimeEntryItem
import app.calendar.TimeEntrySelectedItem
import app.calendar.getEstimatedStart
import app.calendar.action.CalendarDispatcher
import app.calendar.action.CalendarEventGrouper
import app.calendar.action.CalendarStateFactory
import app.calendar.action.DatePickerState
import app.calendar.action.ItemHashMatcher
import app.calendar.action.SelectedItemMapper
import app.calendar.action.StartTimeComparator
import app.calendar.view.CalendarViewState
import app.collections.CollectionCopier
import app.common.CalendarItemFallback
import app.common.FitnessItemFallback
import app.destination.Destination
import app.destination.DestinationProvider
import app.model.Identifier
import app.model.ZERO_DURATION
import app.selection.Suggestion
import app.settings.Fallback
import app.settings.SettingsAction
import app.settings.model.EmptySection
import app.settings.model.ProjectSection
import app.settings.model.Section
import app.settings.model.TagSection
import app.settings.ui2.addAppearanceItems
import app.settings.ui2.addOptionItems
import app.timeentry2.ActivityCategory
import app.timeentry2.CalendarEvent
import app.timeentry2.FitnessType
import app.timeentry2.NewProject
import app.timeentry2.Permission
import app.timeentry2.Selection
import app.timeentry2.pendingTimeEntryIds
import app.timeentry4.hasEntries
import app.timeentry4.isNew
import app.util.duration
import app.util.endTime
import app.util.toZone
import java.time.Duration
import java.time.OffsetDateTime
import kotlin.NoWhenBranchMatchedException

/**
 * The declared types of primary and secondary say nothing useful, because the types they must hold
 * depend on kind; each branch below casts them.
 */
class ActionLambda(
    val secondary: Any?,
    val kind: Int,
    val primary: Any?,
) : (Any?) -> Any? {

    /**
     * Builds the query-forwarding variant, which lands in the else branch of invoke: primary
     * becomes the text setter and secondary becomes the input callback.
     */
    constructor(primary: Function1<*, *>, secondary: Function1<*, *>) : this(secondary, 3, primary)

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // ContentWrapper repeats this same dispatch over Section, so a change to one
                // should be mirrored in the other.
                val scope = p1 as LazyListScope
                val settingsViewModels = secondary as Section<*>
                val sendSettingsAction = primary as ((SettingsAction) -> Unit)
                when (settingsViewModels) {
                    // no-op
                    EmptySection -> Unit
                    is ProjectSection -> scope.addOptionItems(settingsViewModels, 2132018594, sendSettingsAction)
                    is TagSection -> scope.addAppearanceItems(settingsViewModels, 2132018596, sendSettingsAction)
                }
                // Unit is returned explicitly so that this branch also yields a value for the Any?
                // result.
                Unit
            }
            1 -> {
                val source = p1 as AutocompleteState
                // Both casts throw unless the action carries a CreateProject suggestion, so this
                // kind only works for that case.
                val action = primary as AutocompleteAction.SuggestionSelected
                val name = (action.suggestion as Suggestion.ProjectSuggestion.CreateProject).name
                val workspaceId = source.autocompletableEntity.workspaceId
                // Colour management is allowed only when the workspace is found and its
                // permissions contain ManageColors; a missing workspace or null permissions gives
                // false.
                val canManageColors = source.workspaces[workspaceId]
                    ?.permissions?.contains(Permission.ManageColors) ?: false
                val newProject = NewProject(
                    name = name,
                    wid = workspaceId,
                    canManageColors = canManageColors,
                )
                val destination = Destination.Project(newProject)
                // The result is a copy of the state whose back stack has the project destination
                // pushed on top.
                source.copy(backStack = CollectionCopier.push(source.backStack, destination))
            }
            2 -> {
                val input = p1 as OffsetDateTime
                val state = secondary as DatePickerState
                val factory = primary as CalendarStateFactory
                // Only the calendar date of the argument is used. Every range check below converts
                // times to the zone offset from the time service before comparing them with that
                // date.
                val date = input.toLocalDate()
                val zoneId = factory.timeService.zoneOffset()
                val workspaceId = state.user.defaultWorkspaceId
                val preferences = state.userPreferences
                // A null filter keeps entries from every workspace. This happens when the user
                // wants all entries or has no default workspace.
                val workspaceFilter = if (preferences.showAllEntries || workspaceId == null) null else workspaceId
                // A time entry stays only if it is not deleted, matches the workspace filter, is
                // neither pending nor excluded, and overlaps the date. When endTime yields null,
                // the entry counts as running until now.
                val timeEntries = state.timeEntries.filterValues {
                    !(workspaceFilter != null && (it.workspaceId != workspaceFilter) || it.isDeleted)
                        && !(pendingTimeEntryIds(state.pendingChanges).contains(it.localId) || state.excludedTimeEntryIds.contains(it.localId))
                        && CalendarStateFactory.isDateWithinRange(date, it.startTime.toZone(
                            zoneId = zoneId),
                            (it.startTime.endTime(it.duration) ?: factory.timeService.nowDateTime()).toZone(
                            zoneId = zoneId))
                }
                // Local calendar events store no end, so their end is start plus duration.
                val calendarEvents = state.calendarEvents.filterValues {
                    CalendarStateFactory.isDateWithinRange(date, it.startTime.toZone(
                            zoneId = zoneId),
                        it.startTime.plus(it.duration).toZone(zoneId = zoneId))
                }
                // External events count only if their calendar is found in externalCalendars and
                // is selected. Events whose calendar id is unknown drop out.
                val externalCalendarEvents = state.externalCalendarEvents.filterValues {
                    val calendar = state.externalCalendars[it.calendarId]
                    calendar != null && calendar.selected && CalendarStateFactory.isDateWithinRange(
                        date, it.startTime.toZone(zoneId = zoneId), it.endTime.toZone(zoneId = zoneId)
                    )
                }
                val healthConnectInfo = state.healthConnectInfo
                // Fitness entries pass two filters: categoryOf must give a category enabled in
                // preferences, and the entry must overlap the date.
                val filteredFitnessEntries = healthConnectInfo.fitnessEntries().filter {
                    preferences.enabledHealthConnectActivityCategories.contains(categoryOf(it.type))
                }
                val filteredFitnessEntries2 = filteredFitnessEntries.filter {
                    CalendarStateFactory.isDateWithinRange(date, it.startTime.toZone(
                            zoneId = zoneId), it.endTime.toZone(zoneId = zoneId))
                }
                // The selection is the first Selection yielded by a DestinationProvider, scanned
                // in back stack order; null means nothing is selected.
                val selectionProvider = state.backStack.filterIsInstance<DestinationProvider>().mapNotNull {
                    it.get() as? Selection
                }.firstOrNull()

                val projects = state.projects
                val tasks = state.tasks
                val clients = state.clients

                // The selection picks one mapper for each item kind. A time entry selection with
                // entries gets a SelectedItemMapper keyed on its first id; without a matching
                // selection, each kind gets its fallback mapper.
                val timeEntryMapper: (SelectableItem) -> SelectableItem = if (selectionProvider is Selection.SelectedTimeEntry && hasEntries(
                        selectionProvider.editableTimeEntry)) {
                    SelectedItemMapper(
                        selectionProvider.editableTimeEntry.ids.first(),
                        selectionProvider,
                        projects,
                        tasks,
                        clients,
                    )
                } else {
                    Fallback(
                        kind = 2
                    )
                }

                val calendarEventMapper: (SelectableItem) -> SelectableItem = if (selectionProvider is Selection.SelectedCalendarEvent) {
                    CalendarDispatcher(selectionProvider.calendarEvent.id, 0, selectionProvider)
                } else {
                    CalendarItemFallback(3)
                }

                val fitnessEntryMapper: (SelectableItem) -> SelectableItem = if (selectionProvider is Selection.SelectedFitnessEntry) {
                    // Fitness entries are matched through the selected entry's hashCode.
                    ItemHashMatcher(selectionProvider.fitnessEntry.hashCode(), selectionProvider)
                } else FitnessItemFallback(3)

                val items1 = timeEntries.values.map {
                    TimeEntryItem(it,
                        CalendarStateFactory.buildCalendarItem(
                            projects, tasks, clients,
                            it.projectId, it.taskId), 0, 0)
                }.map(timeEntryMapper)
                // Local and external events are converted into one CalendarEvent shape, with
                // Identifier.Local or Identifier.Remote wrapping their ids. For external events
                // the duration is derived from start and end.
                val items2 = calendarEvents.values.map { calendarEvent ->
                    CalendarEvent(
                        id = Identifier.Local(calendarEvent.eventId),
                        color = calendarEvent.color,
                        description = calendarEvent.description,
                        startTime = calendarEvent.startTime,
                        endTime = calendarEvent.startTime.plus(calendarEvent.duration),
                        duration = calendarEvent.duration,
                        calendarId = Identifier.Local(calendarEvent.calendarId),
                        calendarName = calendarEvent.calendarName,
                    )
                }

                val items21 = externalCalendarEvents.values.map { event ->
                    CalendarEvent(
                        id = Identifier.Remote(event.id),
                        color = event.color,
                        description = event.description,
                        startTime = event.startTime,
                        endTime = event.endTime,
                        duration = Duration.between(event.startTime, event.endTime),
                        calendarId = Identifier.Remote(event.calendarId),
                        calendarName = event.calendarName,
                    )
                }

                val items22 = (items2 + items21).map {
                    CalendarEventItem(it, 0, 0)
                }.map(calendarEventMapper)
                val items3 = filteredFitnessEntries2.map {
                    FitnessEntryItem(it, 0, 0)
                }.map(fitnessEntryMapper)
                // A selected time entry that is new is added as a separate selected item. With no
                // selection at all, an active drag-to-create state becomes a placeholder. Any
                // other selection adds nothing here.
                val selectedItem = if (selectionProvider is Selection.SelectedTimeEntry && isNew(
                        selectionProvider.editableTimeEntry)) {
                    TimeEntrySelectedItem(selectionProvider,
                        CalendarStateFactory.buildCalendarItem(
                            projects, tasks, clients,
                            selectionProvider.editableTimeEntry.projectId,
                            selectionProvider.editableTimeEntry.taskId), 0, 0)
                } else if (selectionProvider == null) {
                    val dragState = state.dragToCreateState
                    if (dragState != null) {
                        val draftStart = dragState.startTime
                        val draftEnd = dragState.endTime
                        // A drag with no end yet gets a zero duration. Note that duration takes
                        // the end first and then the start.
                        val draftDuration = if (draftEnd != null) duration(draftEnd, draftStart) else ZERO_DURATION
                        val initialStart = dragState.initialStartTime
                        val initialEnd = dragState.initialEndTime
                        val initialDuration = if (initialEnd != null) duration(initialEnd, initialStart) else ZERO_DURATION
                        PlaceholderSelectedItem(
                            Selection.Placeholder(
                                initialStart, initialDuration, dragState.anchorTime, draftStart, draftDuration
                            ),
                            0, 0)
                    } else {
                        null
                    }
                } else {
                    null
                }

                // The combined list holds time entries, then calendar events, then fitness
                // entries, then the optional selected item; the sort below sets the final order.
                val items = ((items1 + items22) + items3) + listOfNotNull(selectedItem)
                val grouper = factory.grouper
                // Items are sorted by start time. Each item then joins the last group if its
                // estimated start falls before that group's latest extended end; otherwise it
                // starts a new group.
                val layoutItems: List<SelectableItem> = if (items.isEmpty()) {
                    emptyList()
                } else {
                    val nowDateTime = grouper.timeService.nowDateTime()
                    // Sorting by start time is what makes the single pass below work, because each
                    // item is only compared against the last group.
                    val sortedWith = items.sortedWith(StartTimeComparator(nowDateTime))
                    // Consecutive items whose times overlap end up in the same group.
                    val arrayList = ArrayList<MutableList<SelectableItem>>()
                    for (item in sortedWith) {
                        if (arrayList.isEmpty()) {
                            arrayList.add(mutableListOf(item))
                            continue
                        }
                        val nowDateTime2 = grouper.timeService.nowDateTime()
                        val lastGroup = arrayList.last()
                        // The limit is recomputed for each item because the previous item may have
                        // pushed the group's end later.
                        val groupLimit = lastGroup.map {
                            CalendarEventGrouper.extendedEndTime(it, nowDateTime2)
                        }.maxOrNull() ?: OffsetDateTime.MIN
                        val estimatedStart = getEstimatedStart(item, nowDateTime2)
                        // The test is strict. If the last group's latest extended end is 10:00, an
                        // item estimated to start at 09:59 joins that group, while one starting at
                        // 10:00 opens a new group.
                        if (estimatedStart.compareTo(groupLimit) < 0) {
                            lastGroup.add(item)
                            continue
                        }
                        arrayList.add(mutableListOf(item))
                    }

                    // Within each group, time entries and events are laid out in separate column sets.
                    val arrayList5 = ArrayList<SelectableItem>()
                    for (group in arrayList) {
                        // An item whose type is in neither of these two filters is left out of the
                        // result.
                        val eventItems = group.filter {
                            it is CalendarEventItem || it is CalendarEventSelectedItem || it is FitnessEntrySelectedItem || it is FitnessEntryItem
                        }.toMutableList()
                        val timeEntryItems = group.filter {
                            it is TimeEntryItem || it is TimeEntrySelectedItem || it is PlaceholderSelectedItem
                        }
                        // groupOverlapping splits each set into columns. withLayout then gives
                        // each item the column count and its own column index; with two columns,
                        // items get count 2 and index 0 or 1. Time entry columns and event columns
                        // are counted separately.
                        val timeEntryColumns = grouper.groupOverlapping(timeEntryItems.toMutableList())
                        val eventColumns = grouper.groupOverlapping(eventItems)
                        val laidOutTimeEntries = timeEntryColumns.mapIndexed { index, column ->
                            column.map {
                                CalendarEventGrouper.withLayout(it, timeEntryColumns.size, index)
                            }
                        }
                        val laidOutEvents = eventColumns.mapIndexed { index, column ->
                            column.map {
                                CalendarEventGrouper.withLayout(it, eventColumns.size, index)
                            }
                        }
                        // Within each group, laid-out time entries come before laid-out events in
                        // the output.
                        arrayList5.addAll((laidOutTimeEntries + laidOutEvents).flatten())
                    }
                    arrayList5.toList()
                }
                val hasSelectedCalendar = state.externalCalendars.values.filter {
                    it.selected
                }.isNotEmpty()
                // Integration options show when any external calendar is selected, when calendar
                // integration is on with at least one calendar id, or when any fitness entry
                // exists. The fitness check uses the unfiltered list, not the date-filtered one.
                CalendarViewState(
                    items = layoutItems,
                    shouldShowIntegrationOptions = hasSelectedCalendar || !((!preferences.calendarIntegrationEnabled || preferences.calendarIds.isEmpty()) && healthConnectInfo.fitnessEntries().isEmpty()),
                )
            }
            else -> {
                val newQuery = p1 as String
                val setQueryTextValue = primary as (String) -> Unit
                val onQueryInputted = secondary as (String) -> Unit
                // Newlines are removed without a replacement, so "a\nb" becomes "ab". The setter
                // runs before onQueryInputted, and both receive the same cleaned text.
                val processedString = newQuery.replace("\n", "")
                setQueryTextValue.invoke(processedString)
                onQueryInputted.invoke(processedString)
                Unit
            }
        }
    }

    /**
     * Maps a fitness type by its enum ordinal, so reordering or inserting FitnessType constants
     * changes the mapping without any error. Any ordinal not listed here throws
     * NoWhenBranchMatchedException.
     */
    private fun categoryOf(
        fitnessType: FitnessType,
    ): ActivityCategory {
        return when (fitnessType.ordinal) {
            0, 28, 44, 52, 53 -> ActivityCategory.RacketSports
            1, 2, 8, 13, 14, 20, 22, 30, 33, 42, 43, 54, 56 -> ActivityCategory.TeamSports
            3, 4 -> ActivityCategory.Biking
            5, 7, 10, 11, 19, 27, 47, 48, 57, 59 -> ActivityCategory.FitnessTraining
            6, 24 -> ActivityCategory.MartialArts
            9, 12, 15, 16, 18, 26, 29, 38, 58, 60 -> ActivityCategory.Other
            17 -> ActivityCategory.Mindfulness
            21, 45, 46, 55 -> ActivityCategory.Walking
            23, 39, 40, 41 -> ActivityCategory.WinterSports
            25, 31, 32, 36, 37, 49, 50, 51 -> ActivityCategory.WaterSports
            34, 35 -> ActivityCategory.Running
            61 -> ActivityCategory.Unknown
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
