/*
 * A suspend function that returns the user id fixed when it was built.
 */
package com.weltera.repository

import app.timeentry2.User

internal class HasSeenAnyOnboardingHintUserIdLambda(
    private val id: User.UserServerId
) : suspend () -> User.UserServerId {

    override suspend fun invoke() = id

}
