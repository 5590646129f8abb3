/*
 * Retrofit endpoint that posts user feedback in the request body to the mobile route.
 */
package app.network.api

import com.weltera.api.network.models.feedback.FeedbackBody
import retrofit2.http.Body
import retrofit2.http.POST

interface FeedbackApi {
    @POST("mobile/feedback")
    suspend fun sendFeedback(@Body feedbackBody: FeedbackBody)
}
