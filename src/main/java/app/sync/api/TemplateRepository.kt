/*
 * Loads by nullable WorkspaceId, saves a nullable User, fetches a non-null User, answers a Boolean
 * default-workspace check, and exposes a MappedTimeEntryFlow.
 */
package app.sync.api

import repository.MappedTimeEntryFlow
import app.timeentry2.User
import app.timeentry2.Workspace

interface TemplateRepository {
    suspend fun doesNotHaveDefaultWorkspace(): Boolean

    suspend fun loadTemplate(templateId: Workspace.WorkspaceId?)

    suspend fun saveTemplate(template: User?)

    fun getTemplateState(): MappedTimeEntryFlow

    suspend fun fetchTemplates(): User
}
