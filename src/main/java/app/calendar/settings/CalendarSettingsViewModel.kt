/*
 * Turns the settings store's state into a flow of calendar settings view state, and forwards every
 * store member to the wrapped store through delegation. Store state is passed through
 * EffectBuilder.map with the item mapper to produce the section lists. Three further flows pick
 * out the two local permission flags and the permission request count. Combining these four flows
 * yields one view state per change.
 */
package app.calendar.settings

import androidx.lifecycle.ViewModel
import app.redux.ScopableStore
import app.settings.SettingsAction
import app.settings.SettingsState
import duration.input.SettingsItemMapper
import effect.EffectBuilder
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import loadable.ViewStateHolder

class CalendarSettingsViewModel(
    private val store: ScopableStore<SettingsState, SettingsAction>,
    itemMapper: SettingsItemMapper,
) : ViewModel(), ViewStateHolder<CalendarSettingsViewState>, ScopableStore<SettingsState, SettingsAction> by store {

    /**
     * Default-valued state returned by getViewState; it does not follow later emissions of
     * viewState.
     */
    private val initialState = CalendarSettingsViewState()

    private val viewState =
        store.state
            .let { effect ->
                EffectBuilder.map(
                    scope = effect,
                    mapper = itemMapper,
                )
            }
            .let { scope ->
                val getShouldOpenAppSettings = store.state
                    .map { state -> state.localState.shouldOpenAppSettings }
                    .distinctUntilChanged()

                val getShouldRequestPermission = store.state
                    .map { state -> state.localState.shouldRequestCalendarPermission }
                    .distinctUntilChanged()

                val getRequestedCalendarPermissionsBefore = store.state
                    .map { it.calendarPermissionRequestsCount }
                    .distinctUntilChanged()

                // combine emits nothing until each of the four flows has emitted once, then
                // rebuilds the state whenever any one emits; a request count of 0 maps to false,
                // and 3 maps to true.
                combine(
                    flow = scope,
                    flow2 = getShouldOpenAppSettings,
                    flow3 = getShouldRequestPermission,
                    flow4 = getRequestedCalendarPermissionsBefore,
                ) { itemsScope, shouldOpenAppScope, shouldRequestScope, requestsCount ->
                    CalendarSettingsViewState(
                        sections = itemsScope,
                        shouldOpenAppSettings = shouldOpenAppScope,
                        shouldRequestCalendarPermission = shouldRequestScope,
                        requestedCalendarPermissionBefore = requestsCount > 0,
                    )
                }
            }

    override fun getViewStateFlow() = viewState

    override fun getViewState() = initialState
}
