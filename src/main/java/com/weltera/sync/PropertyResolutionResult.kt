/*
 * Pairs a merged property value with the sync status computed for it.
 */
package com.weltera.sync

import com.weltera.database.properties.PropertySyncStatus

data class PropertyResolutionResult<T>(val status: PropertySyncStatus, val value: T)
