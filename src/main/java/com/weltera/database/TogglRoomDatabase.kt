package com.weltera.database

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import app.db.migrations.RecordSource

@Suppress("EXPERIMENTAL_API_USAGE", "EXPERIMENTAL_API_USAGE_ERROR", "NewApi")
internal abstract class TogglRoomDatabase: RoomDatabase(), RecordSource {
	/**
	 * Lets RecordSource callers run a suspending block inside a Room transaction.
	 */
	override suspend fun <R> runTransaction(block: suspend () -> R): R = withTransaction(block)
}
