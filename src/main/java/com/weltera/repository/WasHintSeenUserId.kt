/*
 * Suspending callable that returns the storage's user id, possibly null.
 */
package com.weltera.repository

import app.timeentry2.User

internal class WasHintSeenUserId(private val receiver: DataStoreOnboardingStorage) {
    suspend operator fun invoke(): User.UserServerId? = receiver.getUserId()
}
