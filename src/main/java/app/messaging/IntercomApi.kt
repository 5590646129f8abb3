/*
 * Declares the Intercom operations the app calls, so callers can hold either IntercomClient, which
 * forwards to the SDK, or NoOpIntercom, which ignores every call. IntercomApiDefaults adds a
 * shortcut extension built only on present.
 */
package app.messaging

import android.app.Application
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration

/** Methods used to integrate with Intercom. */
interface IntercomApi {
    fun logout()

    fun setBottomPadding(padding: Int)

    fun setUserHash(intercomHash: String)

    fun initializeMessenger(application: Application)

    fun updateUser(attributes: UserAttributes)

    fun present(space: IntercomSpace)

    fun setInAppMessageVisibility(visibility: Intercom.Visibility)

    fun initialize(application: Application)

    fun loginIdentifiedUser(registration: Registration)

    object IntercomApiDefaults {
        // Opens the Home space through present. Callers need IntercomApiDefaults in scope, for
        // example by importing it, to use this extension.
        fun IntercomApi.presentHome() = present(IntercomSpace.Home)
    }
}
