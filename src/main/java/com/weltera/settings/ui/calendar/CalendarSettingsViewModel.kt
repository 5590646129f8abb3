/*
 * Backs the calendar settings screen with a ViewModel that is also the settings Store. Its view
 * state merges the settings item list with three values read from the store's state: whether
 * calendar integration is enabled, whether it is authorized, and whether calendarCount is above
 * zero. Store calls are delegated unchanged to the wrapped store.
 */
package com.weltera.settings.ui.calendar

import androidx.lifecycle.ViewModel
import calendarview.CalendarSettingsViewState
import extensions.settingsItemsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import app.settings.SettingsAction
import app.settings.SettingsState
import settingsstructure.SettingsStructure
import com.weltera.komposable.architecture.Store
import viewstate.HasViewState

class CalendarSettingsViewModel(
    private val store: Store<SettingsState, SettingsAction>,
    context: SettingsStructure
) : ViewModel(), HasViewState<CalendarSettingsViewState>, Store<SettingsState, SettingsAction> {

    private val initialState = CalendarSettingsViewState(0)

    private val viewState = run {
        val listFlow = settingsItemsFlow(store.state, context)
        // Each field flow is filtered by distinctUntilChanged, so a state update that leaves that
        // field as it was does not emit from that flow.
        val flagOne = store.state.map { it.calendarIntegration.isEnabled }.distinctUntilChanged()
        val flagTwo = store.state.map { it.calendarIntegration.isAuthorized }.distinctUntilChanged()
        val eventsCount = store.state.map { it.calendarCount }.distinctUntilChanged()
        // combine waits until all four flows have emitted once, then re-emits whenever any of them
        // does. The count becomes a flag, so 0 gives false and 3 gives true.
        combine(
            listFlow, flagOne, flagTwo, eventsCount
        ) { items, isFlagOnEnabled, isFlagTwoEnabled, count ->
            CalendarSettingsViewState(items, isFlagOnEnabled, isFlagTwoEnabled, count > 0)
        }
    }

    override fun initialViewState() = initialState
    override fun observeViewState() = viewState
    override val state: Flow<SettingsState>
        get() = store.state
    override fun dispatchAll(actions: List<SettingsAction>) = store.dispatchAll(actions)
    override fun dispatch(action: SettingsAction) = store.dispatch(action)
    override fun <LocalState, LocalAction> scopedView(
        mapToLocalState: (SettingsState) -> LocalState,
        mapToGlobalAction: (LocalAction) -> SettingsAction
    ) =
        store.scopedView(
            mapToLocalState,
            mapToGlobalAction
        )

    override fun <LocalState, LocalAction> view(
        mapToLocalState: (SettingsState) -> LocalState,
        mapToGlobalAction: (LocalAction) -> SettingsAction
    ) =
        store.view(
            mapToLocalState,
            mapToGlobalAction
        )
}
