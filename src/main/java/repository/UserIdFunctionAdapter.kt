package repository

import app.timeentry2.User

/** Callable reference to the storage's getUserId. */
class UserIdFunctionAdapter(
  private val receiver: DataStoreOnboardingStorage,
) : suspend () -> User.UserServerId {
    /**
     * Delegates on every call, so it never caches the user id.
     */
    override suspend fun invoke(): User.UserServerId = receiver.getUserId()
}
