/*
 * Counts calendar permission requests and exposes the running count as a flow.
 */
package com.weltera.repository.interfaces

import kotlinx.coroutines.flow.Flow

interface PermissionHelperStorage {

    suspend fun countCalendarPermissionRequest()

    fun calendarPermissionRequestsCount(): Flow<Int>
}
