/*
 * A suspend function object that returns the storage's getUserId result, which may be null.
 */
package com.weltera.repository

import app.timeentry2.User

internal class FirstStoppedTimeEntryIdUserIdFunction(
    val receiver: DataStoreOnboardingStorage
) : suspend () -> User.UserServerId? {

    override suspend operator fun invoke() = receiver.getUserId()

}
