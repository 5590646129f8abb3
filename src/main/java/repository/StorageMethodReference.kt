/*
 * Wraps an onboarding storage as a suspend function that returns its getUserId2 result.
 */
package repository

internal class StorageMethodReference(
    private val receiver: DataStoreOnboardingStorage,
) : suspend () -> UserId {
    override suspend fun invoke(): UserId {
        return receiver.getUserId2()
    }
}
