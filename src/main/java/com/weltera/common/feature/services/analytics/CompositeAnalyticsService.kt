/*
 * A backend that throws ends the loop, so the backends after it miss that call. With no services
 * given, every call does nothing.
 */
package com.weltera.common.feature.services.analytics

import javax.inject.Inject

/**
 * Forwards every call to each of the given services, in the order given.
 */
class CompositeAnalyticsService @Inject constructor(
    private vararg val analyticsServices: AnalyticsService
) : AnalyticsService {

    override fun track(event: Event) =
        analyticsServices.forEach { it.track(event) }

    override fun identifyUser(userId: String) =
        analyticsServices.forEach { it.identifyUser(userId) }

    override fun resetUserIdentity() =
        analyticsServices.forEach { it.resetUserIdentity() }
}
