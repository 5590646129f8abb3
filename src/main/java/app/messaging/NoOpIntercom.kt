/*
 * Implements IntercomApi with every method left empty, so code that takes an IntercomApi can run
 * without touching the Intercom SDK. Calls are silently ignored and nothing is stored. Because
 * initialize is empty too, the other methods here need no setup and can be called in any order.
 */
package app.messaging

import android.app.Application
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration

object NoOpIntercom : IntercomApi {

    override fun logout() {
        // no-op
    }

    override fun setBottomPadding(padding: Int) {
        // no-op
    }

    override fun setUserHash(intercomHash: String) {
        // no-op
    }

    override fun initializeMessenger(application: Application) {
        // no-op
    }

    override fun updateUser(attributes: UserAttributes) {
        // no-op
    }

    override fun present(space: IntercomSpace) {
        // no-op
    }

    override fun setInAppMessageVisibility(visibility: Intercom.Visibility) {
        // no-op
    }

    override fun initialize(application: Application) {
        // no-op
    }

    override fun loginIdentifiedUser(registration: Registration) {
        // no-op
    }
}
