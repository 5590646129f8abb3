/*
 * Pairs a merged property value with the status its resolution produced.
 */
package sync

import app.sync.SyncStatus

data class PropertyResolutionResult<T>(val status: SyncStatus, val value: T)
