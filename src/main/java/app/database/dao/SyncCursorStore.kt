/*
 * Holds one sync cursor, a DatabaseOmissionSuggestionResponse, which can be watched as a Flow,
 * loaded by suspending, or saved without suspending.
 */
package app.database.dao

import app.model.DatabaseOmissionSuggestionResponse
import kotlinx.coroutines.flow.Flow

interface SyncCursorStore {
	fun flow(): Flow<DatabaseOmissionSuggestionResponse?>
	suspend fun loadCursor(): DatabaseOmissionSuggestionResponse?
	fun saveCursor(cursor: DatabaseOmissionSuggestionResponse)
}
