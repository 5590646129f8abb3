/*
 * Forwards every IntercomApi call to the Intercom SDK. initialize sets up the SDK with
 * Intercom.initialize, and most other methods go through Intercom.client(), so they depend on that
 * setup having run first. The object keeps no state of its own, so any state lives inside the SDK.
 */
package app.messaging

import android.app.Application
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.fcm.IntercomFcmMessengerService
import io.intercom.android.sdk.identity.Registration

object IntercomClient : IntercomApi {

    override fun logout() {
        Intercom.client().logout()
    }

    override fun setBottomPadding(padding: Int) {
        Intercom.client().setBottomPadding(padding)
    }

    /**
     * The expression body returns whatever the SDK's setUserHash returns, so that result has to be
     * Unit to match the interface signature.
     */
    override fun setUserHash(intercomHash: String) = with(Intercom.client()) {
        setUserHash(intercomHash)
    }

    override fun initializeMessenger(application: Application) {
        // Sets up the SDK's Firebase push messaging service. This is separate from initialize and
        // does not go through Intercom.client().
        IntercomFcmMessengerService.initialize(application)
    }

    override fun updateUser(attributes: UserAttributes) {
        Intercom.client().updateUser(attributes)
    }

    override fun present(space: IntercomSpace) {
        Intercom.client().present(space)
    }

    override fun setInAppMessageVisibility(visibility: Intercom.Visibility) {
        Intercom.client().setInAppMessageVisibility(visibility)
    }

    override fun initialize(application: Application) {
        Intercom.initialize(application, "YOUR_INTERCOM_API_KEY", "YOUR_INTERCOM_APP_ID")
    }

    override fun loginIdentifiedUser(registration: Registration) {
        Intercom.client().loginIdentifiedUser(registration)
    }
}
