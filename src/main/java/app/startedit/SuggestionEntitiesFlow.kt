package app.startedit

import app.project.effects.SuggestionEntities
import app.timeentry.EditorState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class SuggestionEntitiesFlow(
    private val upstream: Flow<EditorState>,
) : Flow<SuggestionEntities> {

    override suspend fun collect(collector: FlowCollector<SuggestionEntities>) {
        upstream.collect(SuggestionEntitiesCollector(collector))
    }

    public class SuggestionEntitiesCollector(
        private val collector: FlowCollector<SuggestionEntities>,
    ) : FlowCollector<EditorState> {

        override suspend fun emit(value: EditorState) {
            // Every field is passed straight through, but several are renamed: tasks becomes
            // availableTaskList, projects becomes availableProjects, teamMembers becomes
            // availableTeamMembers and userGroups becomes groups.
            collector.emit(
                SuggestionEntities(
                    tags = value.tags,
                    availableTaskList = value.tasks,
                    clients = value.clients,
                    availableProjects = value.projects,
                    timeEntries = value.timeEntries,
                    workspaces = value.workspaces,
                    availableTeamMembers = value.teamMembers,
                    groups = value.userGroups,
                    user = value.user,
                ),
            )
        }
    }
}
