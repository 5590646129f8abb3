/*
 * A callable holder whose invoke returns the user id from storage on each call.
 */
package repository

import app.timeentry2.UserId

internal class OnboardingStorageFunctionRef(private val storage: DataStoreOnboardingStorage) {
  suspend operator fun invoke(): UserId = storage.getUserId2()
}
