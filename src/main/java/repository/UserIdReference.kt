/*
 * Wraps a bound storage receiver as a suspend function that returns the current user's server id.
 */
package repository

import app.timeentry2.User
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [DataStoreOnboardingStorage.getUserId2]. */
internal class UserIdReference(
    receiverField: Int,
    boundReceiver: Any?,
    fieldSignature: Class<*>?,
    fieldName: String?,
    methodName: String?,
    lineNumber: Int
) : FunctionReferenceImpl(
    receiverField,
    boundReceiver,
    fieldSignature,
    fieldName,
    methodName,
    lineNumber,
), suspend () -> User.UserServerId {
    /**
     * The bound receiver must be a DataStoreOnboardingStorage; otherwise the cast throws when the
     * reference is invoked.
     */
    override suspend fun invoke(): User.UserServerId = (receiver as DataStoreOnboardingStorage).getUserId2()
}
