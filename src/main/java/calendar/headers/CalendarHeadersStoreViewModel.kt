/*
 * Builds the calendar header view state: two selectors derive the picker and the header label from
 * the store state, the same state supplies the duration format, and the three are combined into
 * one CalendarHeadersViewState. Store calls are delegated to the wrapped store, so this view model
 * can be used as that store directly.
 */
package calendar.headers

import androidx.lifecycle.ViewModel
import app.calendar.action.CalendarAction
import app.calendar.action.DatePickerState
import app.redux.ScopableStore
import app.timeentry2.DurationFormat
import calendar.datepicker.DateHeaderSelector
import calendar.datepicker.DatePickerSelector
import flows.combine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import loadable.ViewStateHolder
import repository.DerivedState
import selectors.selectState

internal class CalendarHeadersStoreViewModel(
  private val store: ScopableStore<DatePickerState, CalendarAction>,
  datePickerSelector: DatePickerSelector,
  dateHeaderSelector: DateHeaderSelector
) : ViewModel(), ViewStateHolder<CalendarHeadersViewState>, ScopableStore<DatePickerState, CalendarAction> by store {
  private val datePickerState = selectState(store.state, datePickerSelector)

  private val calendarHeaderLabelState = selectState(store.state, dateHeaderSelector)

  override val viewStateFlow: DerivedState<CalendarHeadersViewState> = combine(
    datePickerState,
    calendarHeaderLabelState,
    DurationFormatFlow(store.state)
  ) { datePicker, calendarHeaderLabel, durationFormat ->
    CalendarHeadersViewState(datePicker, calendarHeaderLabel, durationFormat)
  }

  // Initial state shown before the combined flow emits
  override val viewState: CalendarHeadersViewState =
    CalendarHeadersViewState(null, null, DurationFormat.Classic)

  // Maps each store state to its duration format
  internal class DurationFormatFlow(
    private val stateFlow: Flow<DatePickerState>
  ) : Flow<DurationFormat> {
    // Each collection subscribes afresh to the store state, and nothing is cached between
    // collectors.
    override suspend fun collect(collector: FlowCollector<DurationFormat>) {
      stateFlow.collect(DurationFormatFlowCollector(collector))
    }

    internal class DurationFormatFlowCollector<T>(
      private val collector: FlowCollector<DurationFormat>
    ) : FlowCollector<T> {
      override suspend fun emit(value: T) {
        // The cast holds because this collector is only created for the DatePickerState flow; a
        // format is emitted for every state, including repeated values.
        collector.emit((value as DatePickerState).settings.durationFormat)
      }
    }
  }
}
