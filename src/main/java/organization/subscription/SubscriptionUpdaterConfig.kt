/*
 * Wraps a FirebasePerformanceProvider as configuration and has no behaviour of its own.
 */
package organization.subscription

import app.mapping.FirebasePerformanceProvider

class SubscriptionUpdaterConfig(
    val configuration: FirebasePerformanceProvider
) {

}
