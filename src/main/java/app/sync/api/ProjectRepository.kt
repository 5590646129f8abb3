/*
 * Adds, removes and updates Favorite values by nullable local id, and streams a nullable list
 * whose items may also be null.
 */
package app.sync.api

import kotlinx.coroutines.flow.Flow
import app.timeentry2.Favorite

interface ProjectRepository {
    suspend fun addProject(id: Favorite.LocalId?)

    suspend fun removeProject(id: Favorite.LocalId?)

    fun getProjects(): Flow<List<Favorite?>?>

    suspend fun updateProject(context: Favorite?): Favorite?
}
