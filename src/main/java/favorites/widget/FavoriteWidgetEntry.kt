/*
 * Holds one favorite flattened for the widget: its ids, tags and billable flag, plus the project,
 * client and task names exposed through TimeEntrySuggestion.
 */
package favorites.widget

import app.widgets.TimeEntrySuggestion

data class FavoriteWidgetEntry(
    val id: Long,
    val serverId: Long?,
    val workspaceId: Long,
    val tagIds: List<Long> = emptyList(),
    val isBillable: Boolean,
    override val projectId: Long,
    val taskId: Long,
    override val description: String,
    override val projectName: String,
    override val projectColor: String,
    override val clientName: String,
    override val taskName: String
) : TimeEntrySuggestion
