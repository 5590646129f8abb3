/*
 * Retrofit endpoint that closes the current user's account, posting the closing feedback as body.
 */
package app.network.api

import com.weltera.api.network.models.users.DeleteAccountFeedback
import retrofit2.http.Body
import retrofit2.http.POST

interface AccountApi {
    @POST("me/close_account")
    suspend fun closeAccount(@Body closingOptions: DeleteAccountFeedback)
}
