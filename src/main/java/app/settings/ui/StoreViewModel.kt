/*
 * Exposes the settings store as a view model and hands every store member to the given store. The
 * view model turns the store's state flow into a list of settings sections through the item
 * mapper.
 */
package app.settings.ui

import app.settings.SettingsState
import app.settings.SettingsAction
import app.settings.model.SettingsSection
import app.redux.ScopableStore
import duration.input.SettingsItemMapper
import androidx.lifecycle.ViewModel
import loadable.ViewStateHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class StoreViewModel(
	store: ScopableStore<SettingsState, SettingsAction>,
	context: SettingsItemMapper,
) : ViewModel(), ViewStateHolder<List<SettingsSection>>,
	ScopableStore<SettingsState, SettingsAction> by store
{
	private val viewState = emptyList<SettingsSection>()
	// Flow.map is cold, so each collector of viewStateFlow runs the mapping again on every state
	// the store emits.
	private val stateFlow = store.state
		.map(context::map)

	override val viewStateFlow: Flow<List<SettingsSection>>
		get() = stateFlow

	override fun getViewState(): List<SettingsSection> {
		return viewState
	}
}
