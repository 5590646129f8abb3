/*
 * A suspend function object that returns the user id from getUserId2 on each call.
 */
package repository

import app.timeentry2.User

class StorageCallRef(private val storage: DataStoreOnboardingStorage) : suspend () -> User.UserServerId {
    override suspend fun invoke(): User.UserServerId {
        return storage.getUserId2()
    }

}
