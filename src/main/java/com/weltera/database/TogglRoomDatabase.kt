package com.weltera.database

import androidx.room.RoomDatabase
import androidx.room.withTransaction

@Suppress("EXPERIMENTAL_API_USAGE", "EXPERIMENTAL_API_USAGE_ERROR", "NewApi")
internal abstract class TogglRoomDatabase: RoomDatabase(), TogglDatabase {
	/**
	 * Lets TogglDatabase callers run a suspending block inside a Room transaction.
	 */
	override suspend fun <R> withTransaction(block: suspend () -> R): R = (this as RoomDatabase).withTransaction(block)
}
