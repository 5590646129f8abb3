/*
 * Implements the push token calls by wrapping each raw token in an FcmRegistrationToken and
 * passing it to the push services API's register or delete call. Errors from the API are not
 * caught here.
 */
package app.push

import app.network.api.PushServiceApi
import com.weltera.api.network.models.pushServices.FcmRegistrationToken

internal class PushTokenServiceImpl(
    private val pushServicesApi: PushServiceApi
) : PushTokenService {
    override suspend fun registerToken(token: String) {
        val fcmToken = FcmRegistrationToken(token)
        pushServicesApi.registerPushToken(fcmToken)
    }

    override suspend fun unregisterToken(token: String) {
        val fcmToken = FcmRegistrationToken(token)
        pushServicesApi.deletePushToken(fcmToken)
    }
}
