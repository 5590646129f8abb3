/*
 * Turns the settings store's state into view states for the workspace settings screen. Store calls
 * are delegated to the injected store. The store's state flow is mapped to sections with the
 * mapper, and SectionsFlow wraps each emitted section list in a WorkspaceSettingsViewState.
 */
package app.workspacesettings

import app.redux.ScopableStore
import app.settings.SettingsAction
import app.settings.SettingsState
import app.settings.model.SettingsSection
import duration.input.SettingsItemMapper
import flows.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import loadable.ViewStateHolder
import settingsmapping.mapToSections

class WorkspaceSettingsViewModel(
    private val store: ScopableStore<SettingsState, SettingsAction>,
    mapper: SettingsItemMapper,
) : androidx.lifecycle.ViewModel(),
    ScopableStore<SettingsState, SettingsAction> by store,
    ViewStateHolder<WorkspaceSettingsViewState> {
    /**
     * The mapping is set up once, when the view model is built, and is reused for every
     * collection.
     */
    private val sectionsFlow: SectionsFlow =
        SectionsFlow(
            store
                .state
                .mapToSections(mapper),
        )
    private val initialViewState: WorkspaceSettingsViewState = WorkspaceSettingsViewState()

    override val viewStateFlow:
        Flow<WorkspaceSettingsViewState>
        get() { return sectionsFlow }
    /**
     * Always returns the empty initial state, regardless of what the flow has emitted.
     */
    override val viewState: WorkspaceSettingsViewState get() = initialViewState


    // Wraps each emitted list of sections into a view state
    class SectionsFlow(private val sections: StateFlow<List<SettingsSection>>) :
        Flow<WorkspaceSettingsViewState> {

        override suspend fun collect(collector: FlowCollector<WorkspaceSettingsViewState>) {
            // Each collection starts a new collection of the section flow. This flow caches
            // nothing between collectors.
            sections.collect(SectionsCollector(collector))
        }

        private class SectionsCollector<T>(
            private val collector: FlowCollector<WorkspaceSettingsViewState>,
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // The cast is unchecked. It holds only because SectionsFlow accepts just a
                // StateFlow of section lists.
                val sections: List<SettingsSection> = value as List<SettingsSection>
                collector.emit(WorkspaceSettingsViewState(sections))
            }
        }
    }
}
