/*
 * Posts a feedback body to mobile/feedback; the call returns nothing and throws if the request
 * fails.
 */
package com.weltera.api.network

import com.weltera.api.network.models.feedback.FeedbackBody
import retrofit2.http.Body
import retrofit2.http.POST

internal interface FeedbackApi {
    @POST("mobile/feedback")
    suspend fun sendFeedback(
        @Body feedbackBody: FeedbackBody
    )
}
