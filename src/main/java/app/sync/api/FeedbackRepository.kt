/*
 * One suspending call that sends a nullable Permission value as feedback.
 */
package app.sync.api

import app.timeentry2.Permission

interface FeedbackRepository {
    suspend fun sendFeedback(feedback: Permission?)
}
