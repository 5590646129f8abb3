/*
 * Retrofit endpoints that register and remove an FCM registration token for the current user.
 */
package app.network.api

import com.weltera.api.network.models.pushServices.FcmRegistrationToken
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.POST

interface PushServiceApi {
    @POST("me/push_services")
    suspend fun registerPushToken(@Body token: FcmRegistrationToken)

    @HTTP(method = "DELETE", path = "me/push_services", hasBody = true)
    suspend fun deletePushToken(@Body fcmRegistrationToken: FcmRegistrationToken)
}
