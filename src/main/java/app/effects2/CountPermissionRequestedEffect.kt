/*
 * Records that a permission was requested by passing it to the feedback repository's sendFeedback,
 * which runs on the injected IO dispatcher. The factory holds the repository and dispatcher that
 * each effect needs.
 */
package app.effects2

import com.weltera.komposable.scope.DispatcherProvider
import app.sync.api.FeedbackRepository
import app.timeentry2.Permission

class CountPermissionRequestedEffect(
    private val permissionHelperStorage: FeedbackRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val permission: Permission
) : com.weltera.komposable.architecture.Effect<Nothing?> {

    override suspend fun execute(): Nothing? {
        return kotlinx.coroutines.withContext(dispatcherProvider.io) {
            permissionHelperStorage.sendFeedback(permission)
            // Null is the effect's result, so the repository call is its only outcome.
            null
        }
    }

    class CountPermissionRequestedEffectFactory(
        private val permissionHelperStorage: FeedbackRepository,
        private val dispatcherProvider: DispatcherProvider
    )
}
