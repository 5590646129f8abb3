package app.calendar.action

import app.calendar.defaultDuration
import app.calendar.ColumnLayoutItem
import app.calendar.getDuration
import app.calendar.getEndTime
import app.calendar.estimatedStartTime
import time.TimeService
import java.time.Duration
import javax.inject.Inject
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit

/**
 * Splits calendar items into groups whose members overlap in time, so each group can be laid out
 * in side-by-side columns.
 */
class CalendarEventGrouper @Inject constructor(private val timeService: TimeService) {

  /**
   * Items are taken in input order; each joins the first existing group with a fitting slot or
   * starts a new group, so an empty input gives an empty result.
   */
  fun groupOverlapping(timeEntries: ArrayList<ColumnLayoutItem>): ArrayList<MutableList<ColumnLayoutItem>> {
    val output = arrayListOf<MutableList<ColumnLayoutItem>>()
    timeEntries.forEach {
      if (output.isEmpty()) {
        output.add(mutableListOf(it))
      } else {
        // One "now" is read per item so every comparison for that item uses the same reference
        // time for running entries.
        val now = timeService.nowDateTime()

        // Set inside the group search as a side effect; it is only meaningful when a group
        // matched.
        var indexOfElementToReplace = -1
        val matchingGroup = output.firstOrNull { group ->
          // Finds the last item of the group whose extended end, truncated to the minute and moved
          // eight minutes earlier, is not after this item's estimated start truncated to the minute.
          val previousElement = group.lastOrNull { previous ->
            val previousEnd = previous.extendedEndTime(now)
              .truncatedTo(ChronoUnit.MINUTES)
              .minusMinutes(8)
            val estimatedStart = it.estimatedStartTime(now)
              .truncatedTo(ChronoUnit.MINUTES)
            previousEnd <= estimatedStart
          }
          val previousElementIndex =
            if (previousElement != null) group.lastIndexOf(previousElement) else -1
          when {
            previousElementIndex < 0 -> false
            // The fitting item is the group's last, so the new item is appended at the end.
            previousElementIndex == group.size - 1 -> {
              indexOfElementToReplace = group.size
              true
            }
            else -> {
              // Otherwise the new item may only go right after the fitting item if the following
              // member still overlaps it, keeping group order consistent.
              val nextElementIndex = previousElementIndex + 1
              val nextStart = group[nextElementIndex].estimatedStartTime(now)
                .truncatedTo(ChronoUnit.MINUTES)
              val currentElementNewEnd =
                it.extendedEndTime(now).truncatedTo(ChronoUnit.MINUTES).minusMinutes(8)
              if (nextStart >= currentElementNewEnd) {
                indexOfElementToReplace = nextElementIndex
                true
              } else {
                false
              }
            }
          }
        }

        if (matchingGroup != null) {
          // Inserts rather than replaces: the item at this index and those after it shift one
          // place later.
          matchingGroup.add(indexOfElementToReplace, it)
        } else {
          output.add(mutableListOf(it))
        }
      }
    }

    return output
  }

  /**
   * Returns a copy of the item placed in the given column out of the given number of columns.
   */
  fun withLayout(
    calendarListItem: ColumnLayoutItem, totalColumns: Int,
    columnIndex: Int
  ): ColumnLayoutItem =
    when (calendarListItem) {
      is ColumnLayoutItem.TimeEntryItem ->
        ColumnLayoutItem.TimeEntryItem(
          calendarListItem.timeEntry,
          calendarListItem.projectViewModel, columnIndex, totalColumns
        )

      is ColumnLayoutItem.CalendarEventItem -> ColumnLayoutItem.CalendarEventItem(
         calendarListItem.calendarEvent,
         columnIndex, totalColumns
      )

      is ColumnLayoutItem.SelectableItem.TimeEntrySelectedItem ->
        ColumnLayoutItem.SelectableItem.TimeEntrySelectedItem(
          calendarListItem.selectedItem, calendarListItem.projectViewModel,
          columnIndex, totalColumns
        )

      is ColumnLayoutItem.SelectableItem.CalendarEventSelectedItem -> ColumnLayoutItem.SelectableItem.CalendarEventSelectedItem(
         calendarListItem.selectedItem, calendarListItem.color,
        columnIndex, totalColumns
      )

      is ColumnLayoutItem.SelectableItem.PlaceholderSelectedItem -> ColumnLayoutItem.SelectableItem.PlaceholderSelectedItem(
         calendarListItem.selectedItem, columnIndex, totalColumns
      )

      is ColumnLayoutItem.FitnessEntryItem -> ColumnLayoutItem.FitnessEntryItem(
        calendarListItem.fitnessEntry, columnIndex, totalColumns
      )

      is ColumnLayoutItem.SelectableItem.FitnessEntrySelectedItem -> ColumnLayoutItem.SelectableItem.FitnessEntrySelectedItem(
        calendarListItem.selectedItem, columnIndex, totalColumns
      )
    }

  /**
   * Extended end time used for overlap checks, so short items still claim visible space; an item
   * at or under the default duration counts as ending one default duration past its estimated start.
   */
  fun ColumnLayoutItem.extendedEndTime(now: OffsetDateTime): OffsetDateTime {
    val duration = getDuration(now) ?: Duration.ZERO

    return if (duration <= defaultDuration) {
      // Items no longer than the default duration are extended by that duration.
      estimatedStartTime(now).plus(defaultDuration)
    } else {
      // Longer items without an end time are treated as ending now.
      getEndTime() ?: now
    }
  }
}
