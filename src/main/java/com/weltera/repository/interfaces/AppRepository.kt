/*
 * Reports whether unsynced local data exists, and wipes all stored data.
 */
package com.weltera.repository.interfaces

interface AppRepository {
    suspend fun hasUnsyncedData(): Boolean
    suspend fun clearAllData()
}
