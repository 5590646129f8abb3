/*
 * Turns one stream of TimeEntryModule snapshots into three view states. Small adapter flows each
 * pull one value out of every snapshot: the editable entry, its client, its workspace, the custom
 * color, whether several workspaces exist, the picker and the items. The three state sources then
 * combine groups of these adapters into EntitiesState, CustomizationState and PickersViewState.
 * Each adapter collects the source on its own, so collecting a combined state collects the source
 * once per adapter it uses. Each source also offers a fixed starting value next to its flow.
 */
package app.project.color

import app.project.color.ProjectViewState.CustomizationState
import app.project.color.ProjectViewState.EntitiesState
import app.project.color.ProjectViewState.PickersViewState
import app.project.effects.Picker
import app.project.effects.TimeEntryModule
import app.selection.Suggestion
import app.timeentry2.Client
import app.timeentry2.EditableTimeEntry
import app.timeentry2.Workspace
import domain.values.HSVColor
import flowutils.select
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import loadable.ViewStateHolder

class ProjectViewStateHolder(
    state: Flow<TimeEntryModule>
) {
    val settingsFlow = SettingsFlow(state)
    val entitiesFlow = EntitiesFlow(state)
    val workspaceFlow = WorkspaceFlow(state)
    val projectIdFlow = ProjectIdFlow(state)
    val projectsFlow = state.select { it.projects }
    /**
     * Despite its name, this carries each snapshot's workspaceId, which becomes the first
     * PickersViewState field.
     */
    val workspacesFlow = state.select { it.workspaceId }
    val multipleWorkspacesFlow = MultipleWorkspacesFlow(state)
    val pickerFlow = PickerFlow(state)
    val itemsFlow = ItemsFlow(state)

    val entitiesState = EntitiesStateSource(settingsFlow, entitiesFlow, workspaceFlow)
    val customizationState = CustomizationStateSource(projectIdFlow, projectsFlow)
    val pickersState = PickersStateSource(workspacesFlow, multipleWorkspacesFlow, pickerFlow, itemsFlow)

    class EntitiesStateSource(
        settingsFlow: Flow<EditableTimeEntry>,
        entitiesFlow: Flow<Client?>,
        workspaceFlow: Flow<Workspace>
    ) : ViewStateHolder<EntitiesState> {
        // combine emits nothing until all three flows have emitted once, then re-emits on every
        // later emission from any of them. If WorkspaceFlow throws, this combined flow fails too.
        private val stateFlow = combine(settingsFlow, entitiesFlow, workspaceFlow) { settings, entities, workspace ->
            EntitiesState(settings, entities, workspace)
        }
        // Placeholder entry bound to workspace id 0 until the real state arrives
        private val defaultState = EntitiesState(
            EditableTimeEntry(workspaceId = Workspace.Id(0L)),
            null,
            CustomColorDefaults.defaultWorkspace
        )
        override val state: Flow<EntitiesState> = stateFlow
        // value stays the placeholder; updated states arrive only through state.
        override val value: EntitiesState = defaultState
    }

    class CustomizationStateSource(
        projectIdFlow: Flow<HSVColor>,
        projectsFlow: Flow<List<Suggestion.ClientSuggestion>>
    ) : ViewStateHolder<CustomizationState> {
        /**
         * Pairs the latest color with the latest suggestion list, so a change to either one yields
         * a new CustomizationState.
         */
        private val stateFlow = combine(projectIdFlow, projectsFlow) {
                projectId, projects -> CustomizationState(projectId, projects)
        }
        private val defaultState = CustomizationState(HSVColor.DEFAULT, listOf())
        override val state: Flow<CustomizationState> = stateFlow
        override val value: CustomizationState = defaultState
    }

    class PickersStateSource(
        workspacesFlow: Flow<Int?>,
        multipleWorkspacesFlow: Flow<Boolean>,
        pickerFlow: Flow<Picker>,
        itemsFlow: Flow<List<Suggestion.ClientSuggestion>>
    ) : ViewStateHolder<PickersViewState> {
        /**
         * The lambda's parameter order must match the order of the flows, because the values go
         * positionally into PickersViewState.
         */
        private val stateFlow = combine(
            workspacesFlow,
            multipleWorkspacesFlow,
            pickerFlow,
            itemsFlow
        ) { workspaces, multipleWorkspaces, displayMode, items ->
            PickersViewState(workspaces, multipleWorkspaces, displayMode, items)
        }
        /**
         * Starting value: no workspace id, multiple workspaces false, Picker.None and an empty
         * list.
         */
        private val defaultState = PickersViewState(null, false, Picker.None, listOf())
        override val state: Flow<PickersViewState> = stateFlow
        override val value: PickersViewState = defaultState
    }

    /**
     * Emits each snapshot's editableEntry as is, once per upstream emission, with no
     * de-duplication.
     */
    class SettingsFlow(private val source: Flow<TimeEntryModule>) : Flow<EditableTimeEntry> {
        override suspend fun collect(collector: FlowCollector<EditableTimeEntry>) {
            source.collect {
                collector.emit(it.editableEntry)
            }
        }
    }

    /**
     * Resolves the entry's clientId against the snapshot's clients and passes the nullable result
     * through.
     */
    class EntitiesFlow(private val source: Flow<TimeEntryModule>) : Flow<Client?> {
        override suspend fun collect(collector: FlowCollector<Client?>) {
            source.collect {
                val clientId = it.editableEntry.clientId
                collector.emit(it.clients[clientId])
            }
        }
    }

    class WorkspaceFlow(private val source: Flow<TimeEntryModule>) : Flow<Workspace> {
        override suspend fun collect(collector: FlowCollector<Workspace>) {
            source.collect {
                val workspaceId = it.editableEntry.workspaceId
                // error throws IllegalStateException, which ends collection for every downstream
                // collector instead of emitting a missing workspace.
                val workspace = it.workspaces[workspaceId] ?: error("Editable time entry's workspace Id " +
                        "doesn't exist")
                collector.emit(workspace)
            }
        }
    }

    /**
     * Despite the name, this emits the snapshot's customColor, which feeds CustomizationState's
     * HSVColor field.
     */
    class ProjectIdFlow(private val source: Flow<TimeEntryModule>) : Flow<HSVColor> {
        override suspend fun collect(collector: FlowCollector<HSVColor>) {
            source.collect {
                collector.emit(it.customColor)
            }
        }
    }

    class MultipleWorkspacesFlow(private val source: Flow<TimeEntryModule>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect {
                // For example, one workspace gives false, two give true, and an empty map gives
                // false.
                collector.emit(it.workspaces.size > 1)
            }
        }
    }

    class PickerFlow(private val source: Flow<TimeEntryModule>) : Flow<Picker> {
        override suspend fun collect(collector: FlowCollector<Picker>) {
            source.collect {
                // Emits the snapshot's current picker, which PickersViewState receives as its
                // display mode.
                collector.emit(it.picker)
            }
        }
    }

    class ItemsFlow(private val source: Flow<TimeEntryModule>) : Flow<List<Suggestion.ClientSuggestion>> {
        override suspend fun collect(collector: FlowCollector<List<Suggestion.ClientSuggestion>>) {
            source.collect {
                // Emits the whole items list from each snapshot, with no filtering.
                collector.emit(it.items)
            }
        }
    }

}
