/*
 * Wraps a raw token in FcmRegistrationToken and forwards it to the matching PushServicesApi call;
 * subscribe and unsubscribe send the same body shape.
 */
package com.weltera.api.clients.pushServices

import com.weltera.api.network.PushServicesApi
import com.weltera.api.network.models.pushServices.FcmRegistrationToken
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RetrofitPushServicesApiClient @Inject internal constructor(
    private val pushServicesApi: PushServicesApi
) : PushServicesApiClient {
    override suspend fun subscribe(token: String) = pushServicesApi.subscribe(FcmRegistrationToken(token))

    override suspend fun unsubscribe(token: String) = pushServicesApi.unsubscribe(FcmRegistrationToken(token))
}
