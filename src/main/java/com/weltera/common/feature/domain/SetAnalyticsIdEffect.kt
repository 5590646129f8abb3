/*
 * Ties the analytics identity to the signed-in user. With a user, it identifies by the user's id
 * value as a string, and with none it resets the identity. It always returns null, so no follow-up
 * action is dispatched. The singleton Factory holds the analytics service, so callers supply only
 * the user.
 */
package com.weltera.common.feature.domain

import com.weltera.common.feature.services.analytics.AnalyticsService
import com.weltera.komposable.architecture.Effect
import app.timeentry2.User

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

class SetAnalyticsIdEffect(
    private val analyticsService: AnalyticsService,
    private val user: User?
) : Effect<Nothing> {
    override suspend fun execute(): Nothing? {
        if (user == null) {
            Timber.tag("SetAnalyticsIdEffect").d("reset user id")
            analyticsService.resetUserIdentity()
        } else {
            Timber.tag("SetAnalyticsIdEffect").d("set user id ${user.id.value}")
            analyticsService.identifyUser(user.id.value.toString())
        }
        return null
    }

    @Singleton
    class Factory @Inject constructor(private val analyticsService: AnalyticsService) {
        fun create(user: User?): SetAnalyticsIdEffect = SetAnalyticsIdEffect(
            analyticsService,
            user
        )
    }
}
