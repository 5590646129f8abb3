/*
 * Chooses, per collect call, which collector wraps the untyped upstream, based on kind, and casts
 * the two untyped arguments to what that collector needs.
 */
package repository

import app.timeentry2.Permission
import app.timeentry2.TimeEntry
import app.timeentry2.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kind 0 maps the stored first stopped time entry id, any other kind maps permission request counts.
 */
class SwitchFlow(
    private val upstream: Flow<Any?>,
    private val arg1: Any?,
    private val arg2: Any?,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Only 0 is tested, so any other value, negative ones included, takes the permission
        // branch.
        when (kind) {
        // Here arg1 must be a DataStoreOnboardingStorage and arg2 a suspend loader of the user id,
        // such as UserIdFunctionAdapter; in the other branch arg1 must be a Repository and arg2 a
        // Permission.
        0 -> upstream.collect(FirstStoppedEntryIdFlow(
            collector as FlowCollector<TimeEntry.TimeEntryIdValue?>,
            arg1 as DataStoreOnboardingStorage,
            arg2 as suspend () -> User.UserServerId,
        ))
        else -> upstream.collect(PermissionRequestCountMapper(
            collector as FlowCollector<PermissionRequestCount?>,
            arg1 as Repository,
            arg2 as Permission,
        ))
        }
    }
}
