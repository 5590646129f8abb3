/*
 * Room access to the favorites table, combining an observable per-workspace query with one-shot
 * reads, inserts and a full wipe.
 */
package com.weltera.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.weltera.database.models.DatabaseFavorite
import app.timeentry2.Favorite
import app.timeentry2.Workspace
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoriteDao : EntityDao<DatabaseFavorite> {
    @Insert
    fun insert(favorite: DatabaseFavorite): Long

    @Transaction
    @Query(
        """
        SELECT * FROM favorites
        WHERE workspace_id IN (:workspaceLocalIds) ORDER BY id
        """
    )
    /**
     * Rows from all the given workspaces come back as one list ordered by id, emitted again
     * whenever the table changes.
     */
    fun getAllByWorkspace(workspaceLocalIds: List<Workspace.LocalId>): Flow<List<DatabaseFavorite>>

    @Transaction
    @Query("SELECT * FROM favorites WHERE id = :id")
    suspend fun getById(id: Favorite.LocalId): DatabaseFavorite

    @Query("DELETE FROM favorites")
    suspend fun clear()
}
