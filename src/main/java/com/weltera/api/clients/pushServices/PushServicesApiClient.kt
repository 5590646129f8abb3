/*
 * Declares how a push-notification token is registered with the server and how it is removed.
 */
package com.weltera.api.clients.pushServices

interface PushServicesApiClient {
    suspend fun subscribe(token: String)
    suspend fun unsubscribe(token: String)
}
