/*
 * Declares the single call that sends user feedback to the server, together with device and
 * account details.
 */
package com.weltera.api.clients.feedback

import app.timeentry2.FeedbackData
import app.timeentry2.PlatformInfo
import app.timeentry2.User

interface FeedbackApiClient {
    /**
     * Sends the user's message with the platform and account details that help to answer it.
     */
    suspend fun sendFeedback(user: User, message: String, platformInfo: PlatformInfo, feedbackData: FeedbackData)
}
