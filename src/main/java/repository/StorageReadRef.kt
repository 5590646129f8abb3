/*
 * Wraps the storage's getUserId2 as a suspend function that reads the id anew on each call.
 */
package repository

import app.timeentry2.User

class StorageReadRef(private val storage: DataStoreOnboardingStorage) : suspend () -> User.UserServerId {
    override suspend fun invoke(): User.UserServerId {
        return storage.getUserId2()
    }

}
