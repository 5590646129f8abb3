/*
 * Declares suspending calls to register and unregister a push token string with a backend.
 */
package app.push

interface PushTokenService {
    suspend fun registerToken(token: String)
    suspend fun unregisterToken(token: String)
}
