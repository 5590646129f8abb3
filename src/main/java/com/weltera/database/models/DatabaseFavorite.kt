/*
 * Room entity for one stored favorite, mapped to the favorites table that MigrationFrom18to19
 * creates. Its project, task and workspace references point at the rawId columns of those tables.
 */
package com.weltera.database.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import app.timeentry2.Favorite
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.Workspace

/**
 * Deleting a referenced project or task sets that column of the favorite to NULL instead of
 * removing the favorite row.
 */
@Entity(
    tableName = "favorites",
    foreignKeys = [
        ForeignKey(
            entity = DatabaseProject::class,
            parentColumns = ["rawId"],
            childColumns = ["projectId"],
            onDelete = ForeignKey.SET_NULL,
        ),
        ForeignKey(
            entity = DatabaseWorkspace::class,
            parentColumns = ["rawId"],
            childColumns = ["workspaceId"],
            onDelete = ForeignKey.SET_NULL,
        ),
        ForeignKey(
            entity = DatabaseTask::class,
            parentColumns = ["rawId"],
            childColumns = ["taskId"],
            onDelete = ForeignKey.SET_NULL,
        ),
    ],
    indices = [
        Index("projectId"),
        Index("workspaceId"),
        Index("taskId"),
    ],
)
/**
 * The primary key is stored in the rawId column, the same name the referenced tables use for their
 * keys. tagIds has no table of its own and is kept in the single TEXT NOT NULL tagIds column.
 */
data class DatabaseFavorite(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "rawId")
    val id: Favorite.LocalId = Favorite.LocalId(0),
    val serverId: Favorite.ServerId? = null,
    val description: String?,
    val billable: Boolean = false,
    val projectId: Project.ProjectId? = null,
    val taskId: Task.LocalId? = null,
    val tagIds: Set<Tag.LocalId>,
    val workspaceId: Workspace.LocalId,
)
