/*
 * Adapts a date-picker store into a view model that exposes calendar slide view state. Kotlin
 * delegation forwards every ScopableStore member to the wrapped store. The view-state flow is
 * derived from three projections of that store's state: the selected date, an items selector built
 * with the calendar state factory, and the user preferences. Each view state built from them
 * carries a sink that forwards onboarding actions to the onboarding store's send.
 */
package calendar.slide

import androidx.lifecycle.ViewModel
import app.calendar.action.CalendarAction
import app.calendar.action.CalendarStateFactory
import app.calendar.action.DatePickerState
import app.redux.ScopableStore
import app.timeentry2.UserPreferences
import calendar.items.CalendarItems
import calendar.selectors.itemsSelectorFlow
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import loadable.ViewStateHolder
import onboarding.OnboardingAction
import onboarding.OnboardingState
import util.FlowCollectors

class CalendarSlideStoreViewModel(
    private val store: ScopableStore<DatePickerState, CalendarAction>,
    onboardingStore: ScopableStore<OnboardingState, OnboardingAction>,
    calendarStateFactory: CalendarStateFactory
): ViewModel(), ScopableStore<DatePickerState, CalendarAction> by store, ViewStateHolder<CalendarSlideViewState> {

    /**
     * User preferences projected from the store state and passed through
     * FlowCollectors.distinctUntilChanged before being combined below.
     */
    private val userPreferences = FlowCollectors.distinctUntilChanged(
        store.state.map {
            it.userPreferences
        }
    )

    override val viewStateFlow: Flow<CalendarSlideViewState> = FlowCollectors.combine(
        store.state.map {
            it.selectedDate
        },
        store.state.itemsSelectorFlow(calendarStateFactory),
        userPreferences
    ) { selectedDate, itemsSelector, preferences ->
        CalendarSlideViewState(selectedDate, preferences, itemsSelector, ViewStateSink(onboardingStore::send))
    }

    // Initial state used until the combined flow emits
    override val viewState = CalendarSlideViewState(
        LocalDate.now(), UserPreferences.DEFAULT, { CalendarItems.EMPTY }, ViewStateSink(onboardingStore::send)
    )
}
