/*
 * Exposes the settings store to a plan settings screen by delegating store members to it, and
 * derives a view state stream from its state. Each state emission is mapped to the selected plan
 * and to the organizations map, and combine builds a new PlanSettingsViewState whenever either
 * mapped stream emits.
 */
package app.ui.upsell

import androidx.lifecycle.ViewModel
import app.redux.ScopableStore
import app.settings.SettingsAction
import app.settings.SettingsState
import app.settings.model.PlanViewModel
import duration.input.FeatureListMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import loadable.ViewStateHolder

class PlanSettingsViewModel(
    store: ScopableStore<SettingsState, SettingsAction>,
    planFeatureSelector: FeatureListMapper,
) : ViewModel(), ViewStateHolder<PlanSettingsViewState>,
    ScopableStore<SettingsState, SettingsAction> by store {

    private val initialState = PlanSettingsViewState()

    /**
     * Always returns the default state, not the latest combined value; current data comes only
     * from viewStateFlow.
     */
    override val viewState: PlanSettingsViewState get() = initialState

    override val viewStateFlow: Flow<PlanSettingsViewState> =
        combine(
            state.map { planFeatureSelector.select(it) ?: PlanViewModel.EMPTY },
            state.map { it.organizations }
        ) { plan, organizations ->
            PlanSettingsViewState(plan, organizations)
        }
}
