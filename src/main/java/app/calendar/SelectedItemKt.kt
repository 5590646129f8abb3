/*
 * Derives what the calendar columns show for each item (duration, colour, title, start and end,
 * shared count, running state) and converts between layout items and selections. Every function
 * dispatches with a `when` over the ColumnLayoutItem or Selection variants. The selectable layout
 * items delegate to the Selection extensions, so those must cover every Selection case. Running
 * time entries, whose duration is null, are sized by estimatedStartTime, which getDuration uses to
 * measure a span up to the caller's `now`. No state is kept, so the functions may be called in any
 * order.
 */
package app.calendar

import app.timeentry4.isRunning
import app.timeentry2.CalendarEvent
import app.timeentry2.EditableTimeEntry
import app.timeentry2.Selection
import app.util.addDuration
import app.util.durationBetween
import com.weltera.common.Either
import com.weltera.calendar.exception.SelectedItemShouldBeACalendarEventException
import com.weltera.calendar.exception.SelectedItemShouldBeATimeEntryException
import com.weltera.calendar.exception.SelectedItemShouldNotBeNullException
import java.time.Duration
import java.time.OffsetDateTime

/**
 * Returns the duration used to size an item. A running time entry with no stored duration gets the
 * span from estimatedStartTime to now, so one started moments ago still gets at least the default
 * length. Calendar events, placeholders and fitness entries return their stored or UI durations
 * unchanged.
 */
fun ColumnLayoutItem.getDuration(now: OffsetDateTime): Duration? {
    return when (this) {
        is ColumnLayoutItem.TimeEntryItem ->
            timeEntry.duration ?: durationBetween(estimatedStartTime(now), now)
        is ColumnLayoutItem.CalendarEventItem -> calendarEvent.duration
        is ColumnLayoutItem.SelectableItem.TimeEntrySelectedItem ->
            this.selectedItem.editableTimeEntry.duration ?: durationBetween(estimatedStartTime(now), now)
        is ColumnLayoutItem.SelectableItem.CalendarEventSelectedItem -> selectedItem.calendarEvent.duration
        is ColumnLayoutItem.SelectableItem.PlaceholderSelectedItem -> this.selectedItem.uiDuration
        is ColumnLayoutItem.FitnessEntryItem -> getStoredDuration()!!
        is ColumnLayoutItem.SelectableItem.FitnessEntrySelectedItem -> this.selectedItem.fitnessEntry.duration
    }
}

/**
 * Time entries take their project's colour, placeholders have none, and both fitness variants
 * share one fixed hex string.
 */
val ColumnLayoutItem.color: String?
    get() {
        return when (this) {
            is ColumnLayoutItem.TimeEntryItem -> projectViewModel.projectColor
            is ColumnLayoutItem.CalendarEventItem -> calendarEvent.color
            is ColumnLayoutItem.SelectableItem.TimeEntrySelectedItem -> projectViewModel.projectColor
            is ColumnLayoutItem.SelectableItem.CalendarEventSelectedItem -> color
            is ColumnLayoutItem.SelectableItem.PlaceholderSelectedItem -> null
            is ColumnLayoutItem.FitnessEntryItem -> "#5CC02D"
            is ColumnLayoutItem.SelectableItem.FitnessEntrySelectedItem -> "#5CC02D"
        }
    }

val ColumnLayoutItem.title: String
    get() {
        // Selectable items are resolved through their Selection, and a placeholder has no text, so
        // its title is the empty string.
        return when (this) {
            is ColumnLayoutItem.TimeEntryItem -> timeEntry.description
            is ColumnLayoutItem.CalendarEventItem -> calendarEvent.description
            is ColumnLayoutItem.SelectableItem<*> -> when (val selectedItem = selectedItem) {
                is Selection.SelectedTimeEntry -> selectedItem.editableTimeEntry.description
                is Selection.SelectedCalendarEvent -> selectedItem.calendarEvent.description
                is Selection.Placeholder -> ""
                is Selection.SelectedFitnessEntry -> selectedItem.fitnessEntry.name
            }
            is ColumnLayoutItem.FitnessEntryItem -> fitnessEntry.name
        }
    }

/**
 * Unlike getDuration, this does no estimating, so a running time entry yields null here.
 */
fun ColumnLayoutItem.getStoredDuration(): Duration? {
    return when (this) {
        is ColumnLayoutItem.TimeEntryItem -> timeEntry.duration
        is ColumnLayoutItem.CalendarEventItem -> calendarEvent.duration
        is ColumnLayoutItem.SelectableItem<*> -> when (val selectedItem = selectedItem) {
            is Selection.SelectedTimeEntry -> selectedItem.editableTimeEntry.duration
            is Selection.SelectedCalendarEvent -> selectedItem.calendarEvent.duration
            is Selection.Placeholder -> selectedItem.uiDuration
            is Selection.SelectedFitnessEntry -> selectedItem.fitnessEntry.duration
        }
        is ColumnLayoutItem.FitnessEntryItem -> fitnessEntry.duration
    }
}

/**
 * Throws when a selected time entry has no start time; a running entry has no duration, and so
 * no end time.
 */
fun Selection.getEndTime(): OffsetDateTime? {
    // A selected calendar event's end is computed as start plus duration here, while a placeholder
    // uses its UI start and UI duration.
    return when (this) {
        is Selection.SelectedTimeEntry -> addDuration(
            editableTimeEntry.startTime!!,
            editableTimeEntry.duration
        )
        is Selection.SelectedCalendarEvent -> calendarEvent.startTime.plus(calendarEvent.duration)
        is Selection.Placeholder -> uiStartTime.plus(uiDuration)
        is Selection.SelectedFitnessEntry -> fitnessEntry.endTime
    }
}

/**
 * Selectable items delegate to Selection.getEndTime, so they inherit its handling of running
 * entries and missing start times.
 */
fun ColumnLayoutItem.getEndTime(): OffsetDateTime? {
    return when (this) {
        is ColumnLayoutItem.TimeEntryItem -> {
            // Duration may be null here for a running entry, which then has no end time.
            addDuration(
                timeEntry.startTime,
                timeEntry.duration
            )
        }
        is ColumnLayoutItem.CalendarEventItem -> calendarEvent.endTime
        is ColumnLayoutItem.SelectableItem<*> -> selectedItem.getEndTime()
        is ColumnLayoutItem.FitnessEntryItem -> fitnessEntry.endTime
    }
}

/**
 * Only time entries, plain or selected, report how many they are shared with. Every other item
 * falls through to 0.
 */
fun ColumnLayoutItem.getItemCount(): Int {
    if (this is ColumnLayoutItem.TimeEntryItem) {
        return this.timeEntry.sharedWith.size
    }
    if (this is ColumnLayoutItem.SelectableItem<*>) when (val selectedItem = this.selectedItem) {
        is Selection.SelectedTimeEntry -> {
            return selectedItem.editableTimeEntry.sharedWith.size
        }
        is Selection.SelectedCalendarEvent -> Unit
        is Selection.Placeholder -> Unit
        is Selection.SelectedFitnessEntry -> Unit
    }
    return 0
}

/**
 * Throws when a selected time entry has no start time, since that start is forced non-null.
 */
fun Selection.getStartTime(): OffsetDateTime {
    return when (this) {
        is Selection.SelectedTimeEntry -> editableTimeEntry.startTime!!
        is Selection.SelectedCalendarEvent -> calendarEvent.startTime
        is Selection.Placeholder -> uiStartTime
        is Selection.SelectedFitnessEntry -> fitnessEntry.startTime
    }
}

/**
 * Plain time entries carry a non-null start, while selected ones go through Selection.getStartTime
 * and can throw there.
 */
fun ColumnLayoutItem.getStartTime(): OffsetDateTime {
    return when (this) {
        is ColumnLayoutItem.TimeEntryItem -> timeEntry.startTime
        is ColumnLayoutItem.CalendarEventItem -> calendarEvent.startTime
        is ColumnLayoutItem.SelectableItem<*> -> selectedItem.getStartTime()
        is ColumnLayoutItem.FitnessEntryItem -> fitnessEntry.startTime
    }
}

/**
 * Plain entries count as running when their duration is null, while selected ones rely on
 * isRunning of the editable entry. Calendar events, placeholders and fitness entries never count
 * as running.
 */
fun ColumnLayoutItem.isRunning(): Boolean {
    return (this is ColumnLayoutItem.TimeEntryItem && timeEntry.duration == null)
            || (this is ColumnLayoutItem.SelectableItem.TimeEntrySelectedItem && selectedItem.editableTimeEntry.isRunning)
}

// Running entries that have lasted less than the default duration are placed as if they started that long before now.
fun ColumnLayoutItem.estimatedStartTime(now: OffsetDateTime): OffsetDateTime {
    // Read once so that both time entry branches compare against the same value.
    val defaultDuration = app.calendar.defaultDuration
    return when (this) {
        is ColumnLayoutItem.CalendarEventItem -> calendarEvent.startTime
        is ColumnLayoutItem.SelectableItem.CalendarEventSelectedItem -> selectedItem.getStartTime()
        is ColumnLayoutItem.SelectableItem.PlaceholderSelectedItem -> selectedItem.uiStartTime
        is ColumnLayoutItem.SelectableItem.TimeEntrySelectedItem -> {
            // Only a running selected entry is adjusted. One with a duration keeps its real start
            // via getStartTime.
            if (selectedItem.editableTimeEntry.duration == null) {
                val startTime = selectedItem.editableTimeEntry.startTime!!
                // For example, if defaultDuration were 15 minutes and now is 10:00, an entry
                // started at 9:55 is placed at 9:45. One started at 9:30 keeps 9:30.
                if (durationBetween(startTime, now) < defaultDuration) {
                    now.minus(defaultDuration)
                } else startTime
            } else selectedItem.getStartTime()
        }
        is ColumnLayoutItem.TimeEntryItem -> {
            // Same rule as the selected branch, but a plain entry's start is used directly without
            // a null check.
            val estimatedStart = timeEntry.startTime
            if (timeEntry.duration == null) {
                if (durationBetween(estimatedStart, now) < defaultDuration) {
                    now.minus(defaultDuration)
                } else estimatedStart
            } else estimatedStart
        }
        is ColumnLayoutItem.FitnessEntryItem -> getStartTime()
        is ColumnLayoutItem.SelectableItem.FitnessEntrySelectedItem -> selectedItem.getStartTime()
    }
}

/**
 * Accepts a nullable selection. It returns the event of a selected calendar event and throws for
 * time entries and placeholders. A fitness entry is turned into a new CalendarEvent instead of
 * being rejected.
 */
fun Selection?.asTimeEntry(): CalendarEvent {
    return when (this) {
        is Selection.SelectedCalendarEvent -> calendarEvent
        is Selection.SelectedTimeEntry -> throw SelectedItemShouldBeACalendarEventException()
        is Selection.Placeholder -> throw SelectedItemShouldBeACalendarEventException()
        // A missing selection is reported with its own exception, apart from the wrong-type cases.
        null -> throw SelectedItemShouldNotBeNullException()
        is Selection.SelectedFitnessEntry -> {
            // Built from the fitness entry's name, start and end, with the literal "fitness" in
            // three positions and null in the second. The duration is Duration.between(start,
            // end), which is negative if end is before start.
            CalendarEvent(
                Either.Left("fitness"),
                null,
                this.fitnessEntry.name,
                this.fitnessEntry.startTime,
                this.fitnessEntry.endTime,
                Duration.between(this.fitnessEntry.startTime, this.fitnessEntry.endTime),
                Either.Left("fitness"),
                "fitness"
            )
        }
    }
}

/**
 * Only a selected time entry yields its EditableTimeEntry. Every other variant throws
 * SelectedItemShouldBeATimeEntryException, and null throws the not-null exception.
 */
fun Selection?.asCalendarEvent(): EditableTimeEntry {
    return when (this) {
        is Selection.SelectedCalendarEvent -> throw SelectedItemShouldBeATimeEntryException()
        is Selection.SelectedTimeEntry -> editableTimeEntry
        is Selection.Placeholder -> throw SelectedItemShouldBeATimeEntryException()
        is Selection.SelectedFitnessEntry -> throw SelectedItemShouldBeATimeEntryException()
        null -> throw SelectedItemShouldNotBeNullException()
    }
}

/**
 * Wraps each layout item in the matching Selection. Time entries are first converted with
 * EditableTimeEntryFactory.fromTimeEntry, and selectable items return the Selection they already
 * hold rather than a new one.
 */
fun ColumnLayoutItem.toCalendarItem(): Selection {
    return when (this) {
        is ColumnLayoutItem.CalendarEventItem -> Selection.SelectedCalendarEvent(calendarEvent)
        is ColumnLayoutItem.TimeEntryItem -> Selection.SelectedTimeEntry(
            EditableTimeEntry.EditableTimeEntryFactory.fromTimeEntry(timeEntry)
        )
        is ColumnLayoutItem.SelectableItem<*> -> selectedItem
        is ColumnLayoutItem.FitnessEntryItem -> Selection.SelectedFitnessEntry(this.fitnessEntry)
    }
}
