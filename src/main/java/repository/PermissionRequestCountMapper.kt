/*
 * For each preference snapshot, forwards the stored request count of one permission, using the key
 * that the repository provides for it.
 */
package repository

import androidx.datastore.preferences.core.Preferences
import app.timeentry2.Permission
import kotlinx.coroutines.flow.FlowCollector

internal class PermissionRequestCountMapper(
    private val downstream: FlowCollector<Int>,
    private val repository: Repository,
    private val permission: Permission,
) : FlowCollector<Preferences> {
    /**
     * One count is emitted per snapshot, even when it has not changed.
     */
    override suspend fun emit(value: Preferences) {
        // A missing value counts as 0.
        downstream.emit(value[this.repository.getPermissionRequestsCount(this.permission)] ?: 0)
    }
}
