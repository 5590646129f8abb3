/*
 * Schedules a periodic background sync of the default organization subscription. A WorkManager
 * request repeats every 12 hours and needs a connected network. It is enqueued under a fixed
 * unique name through WorkEnqueuer, using the work manager from the subscription configuration,
 * and no follow-up action is returned.
 */
package app.effects

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import app.action.AppAction
import com.weltera.komposable.architecture.Effect
import app.util.WorkEnqueuer
import com.weltera.common.feature.services.organizations.SyncDefaultOrganizationSubscriptionWorker
import java.time.Duration
import organization.subscription.SubscriptionUpdaterConfig

class OrganizationSubscriptionEffect(
    private val organizationsSubscriptionsService: SubscriptionUpdaterConfig,
    private val cancelExisting: Boolean,
) : Effect<AppAction?> {
    override suspend fun execute(): AppAction? {
        val constraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val repeatingRequest = PeriodicWorkRequestBuilder<SyncDefaultOrganizationSubscriptionWorker>(
                Duration.ofHours(12)
            )
            .setConstraints(constraints)
            .build()
        // If cancelExisting is true, an already scheduled run is replaced and restarts its 12-hour
        // cycle. If it is false, an existing schedule is left as it is.
        WorkEnqueuer.enqueue(
            organizationsSubscriptionsService.configuration.workManager,
            1,
            "periodic-organization-subscription-update",
            repeatingRequest,
            if (cancelExisting) ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE else ExistingPeriodicWorkPolicy.KEEP,
        )
        return null
    }
}
