package repository

import app.sync.api.UserRepository
import app.timeentry2.User

/** Callable reference to getUserId, bound to a user repository that is a [DataStoreOnboardingStorage]. */
class UserIdFunctionReference(
  private val receiver: UserRepository,
) : suspend () -> User.UserServerId {
    /**
     * Throws ClassCastException if the repository is not a DataStoreOnboardingStorage.
     */
    override suspend fun invoke(): User.UserServerId = (receiver as DataStoreOnboardingStorage).getUserId()
}
