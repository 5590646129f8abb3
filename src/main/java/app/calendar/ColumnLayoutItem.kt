/*
 * Models what a calendar column layout holds: time entries, calendar events, fitness entries, and
 * their selected forms. Every case must supply a columnIndex and a totalColumns, so any item can
 * be placed by those two numbers alone. The selectable cases take their Selection subtype as a
 * type parameter, so selectedItem comes back already typed for each case.
 */
package app.calendar

import app.timeentry2.Selection

sealed class ColumnLayoutItem {
  abstract val columnIndex: Int
  abstract val totalColumns: Int

  data class CalendarEventItem(
    val calendarEvent: app.timeentry2.CalendarEvent,
    override val columnIndex: Int,
    override val totalColumns: Int
  ) : ColumnLayoutItem()

  data class TimeEntryItem(
    val timeEntry: app.timeentry2.TimeEntry,
    val projectViewModel: ProjectViewModel,
    override val columnIndex: Int,
    override val totalColumns: Int
  ) : ColumnLayoutItem()

  data class FitnessEntryItem(
    val fitnessEntry: app.timeentry2.FitnessEntry,
    override val columnIndex: Int,
    override val totalColumns: Int
  ) : ColumnLayoutItem()

  /**
   * All four fields default to null, so ProjectViewModel() is valid for entries with no project
   * details.
   */
  data class ProjectViewModel(
    val projectColor: String? = null,
    val projectName: String? = null,
    val taskName: String? = null,
    val clientName: String? = null
  )

  /**
   * T is bound to Selection, so code holding any SelectableItem can read selectedItem as a
   * Selection without a cast.
   */
  sealed class SelectableItem<T : Selection> : ColumnLayoutItem() {
    abstract val selectedItem: T

    data class PlaceholderSelectedItem(
      override val selectedItem: Selection.Placeholder,
      override val columnIndex: Int,
      override val totalColumns: Int
    ) : SelectableItem<Selection.Placeholder>()

    data class TimeEntrySelectedItem(
      override val selectedItem: Selection.SelectedTimeEntry,
      val projectViewModel: ProjectViewModel,
      override val columnIndex: Int,
      override val totalColumns: Int
    ) : SelectableItem<Selection.SelectedTimeEntry>()

    data class CalendarEventSelectedItem(
      override val selectedItem: Selection.SelectedCalendarEvent,
      val color: String?,
      override val columnIndex: Int,
      override val totalColumns: Int
    ) : SelectableItem<Selection.SelectedCalendarEvent>()

    data class FitnessEntrySelectedItem(
      override val selectedItem: Selection.SelectedFitnessEntry,
      override val columnIndex: Int,
      override val totalColumns: Int
    ) : SelectableItem<Selection.SelectedFitnessEntry>()
  }
}
