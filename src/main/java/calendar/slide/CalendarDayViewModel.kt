/*
 * Turns the date-picker store's state into the calendar page view state. Three small flow adapters
 * each collect store.state and map every DatePickerState to one field: the confirmation state, the
 * date, or whether a switcher page holds a Selection. viewState combines those three values with a
 * clock reading taken once at construction. The view model also forwards every ScopableStore
 * member to store, so it can stand in for the store itself, and initialState supplies today's date
 * with no entries or selected page.
 */
package calendar.slide

import androidx.lifecycle.ViewModel
import app.calendar.action.CalendarAction
import app.calendar.action.DatePickerState
import app.timeentry3.ConfirmationState
import flows.FlowCollectors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import loadable.ViewStateHolder
import app.redux.ScopableStore
import app.timeentry2.Selection
import switcher.Switcher
import time.TimeService
import java.time.LocalDate
import java.time.temporal.ChronoUnit

class CalendarDayViewModel(
  val store: ScopableStore<DatePickerState, CalendarAction>,
  val timeService: TimeService
): ViewModel(), ViewStateHolder<CalendarPageViewState>, ScopableStore<DatePickerState, CalendarAction> by store {

  val entries: Flow<ConfirmationState> = FlowCollectors.distinctUntilChanged(
    CalendarEntriesFlow(store.state)
  )

  /**
   * Read once when the view model is created; every viewState emission reuses this instant, so
   * today below stays fixed for the view model's lifetime.
   */
  val now = timeService.nowDateTime()

  override val viewState = FlowCollectors.combine(
    entries,
    DateFlow(store.state),
    BooleanFlow(store.state)
  ) { entries, date, selected ->

    val now = now
    val today = now.toLocalDate()

    // Whole days from the shown date up to today: a date two days back gives 2 and page 54, while
    // tomorrow gives -1 and page 57.
    val position = ChronoUnit.DAYS
      .between(date, today)
      .toInt()

    // Pages are counted back from today, which sits at page 56
    val selectedPage = 56 - position

    CalendarPageViewState(
      now,
      entryState = entries,
      date = date,
      selectedPage = selectedPage,
      contextualTabSelected = selected
    )
  }

  class CalendarEntriesFlow(
    val state: Flow<DatePickerState>
  ) : Flow<ConfirmationState> {

    override suspend fun collect(collector: FlowCollector<ConfirmationState>) {
      state.collect(
        CalendarEntriesCollector(
          collector
        )
      )
    }

    class CalendarEntriesCollector(
      val collector: FlowCollector<ConfirmationState>
    ) : FlowCollector<DatePickerState> {
      override suspend fun emit(value: DatePickerState) {
        collector.emit(value.confirmationState)
      }
    }
  }

  class DateFlow(
    val state: Flow<DatePickerState>
  ) : Flow<LocalDate> {

    override suspend fun collect(collector: FlowCollector<LocalDate>) {
      state.collect(
        DateCollector(
          collector
        )
      )
    }

    class DateCollector(
      val collector: FlowCollector<LocalDate>
    ) : FlowCollector<DatePickerState> {
      override suspend fun emit(value: DatePickerState) {
        collector.emit(value.date)
      }
    }
  }

  class BooleanFlow(
    val state: Flow<DatePickerState>
  ) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
      state.collect(
        BooleanCollector(
          collector
        )
      )
    }

    class BooleanCollector(
      val collector: FlowCollector<Boolean>
    ) : FlowCollector<DatePickerState> {
      // Emits whether any page switcher currently holds a selection
      override suspend fun emit(value: DatePickerState) {

        // Pages that are not a Switcher, or whose current value is not a Selection, are skipped;
        // an empty pages list yields null and so emits false.
        val first = value.pages
          .mapNotNull {
            it as? Switcher<*>
          }
          .mapNotNull {
            it.get() as? Selection
          }
          .firstOrNull()

        val selected = first
          ?.let { true }
          ?: false

        collector.emit(selected)
      }
    }
  }

  override val initialState = CalendarPageViewState(
    date = timeService.today(),
    now = timeService.nowDateTime(),
    entryState = null,
    selectedPage = null,
    contextualTabSelected = false
  )
}
