/*
 * Passes the reference details straight to FunctionReferenceImpl; invoke forwards each rating
 * action to the receiver's dispatch, so the receiver must be a UserRatingStoreViewModel or the
 * cast throws.
 */
package app.timer.ui

import app.feedback.ui.UserRatingStoreViewModel
import app.rating.RatingAction
import kotlin.jvm.internal.FunctionReferenceImpl

class SendReferenceAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (RatingAction) -> Unit {
    override fun invoke(action: RatingAction) {
        (receiver as UserRatingStoreViewModel).dispatch(action)
    }
}
