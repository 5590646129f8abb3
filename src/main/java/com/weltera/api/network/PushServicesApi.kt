/*
 * Registers or removes an FCM registration token at me/push_services, sending the same token body
 * in both calls.
 */
package com.weltera.api.network

import com.weltera.api.network.models.pushServices.FcmRegistrationToken
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.POST

internal interface PushServicesApi {
    @POST("me/push_services")
    suspend fun subscribe(@Body token: FcmRegistrationToken)

    @HTTP(method = "DELETE", path = "me/push_services", hasBody = true)
    suspend fun unsubscribe(@Body token: FcmRegistrationToken)
}
