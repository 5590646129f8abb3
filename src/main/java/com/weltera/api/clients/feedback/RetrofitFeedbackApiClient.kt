/*
 * Flattens feedback into one request body and sends it through FeedbackApi in a single call. The
 * body holds the user's email, the message, and a fixed list of key-value pairs taken from
 * PlatformInfo and FeedbackData.
 */
package com.weltera.api.clients.feedback

import app.timeentry2.FeedbackData
import app.timeentry2.PlatformInfo
import app.timeentry2.User
import com.weltera.api.network.FeedbackApi
import com.weltera.api.network.models.feedback.FeedbackBody
import com.weltera.api.network.models.feedback.KeyValue
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton scope gives the app one instance, which shares the injected FeedbackApi.
 */
@Singleton
class RetrofitFeedbackApiClient @Inject internal constructor(
    private val feedbackApi: FeedbackApi
) : FeedbackApiClient {
    /**
     * Every value is sent as a string: non-string fields go through toString(), so a nullable
     * field that holds null is sent as the text null rather than being left out, and timestamps
     * keep their own toString() format. The list order is fixed, with platform keys first and
     * account keys after them, and the key names are exactly what the server receives, so renaming
     * one changes the payload.
     */
    override suspend fun sendFeedback(user: User, message: String, platformInfo: PlatformInfo, feedbackData: FeedbackData) =
        feedbackApi.sendFeedback(
            FeedbackBody(
                email = user.email.value,
                message = message,
                data = listOf(
                    KeyValue("client", platformInfo.togglClient),
                    KeyValue("app_version", platformInfo.version),
                    KeyValue("build_number", platformInfo.buildNumber),
                    KeyValue("phone_model", platformInfo.phoneModel),
                    KeyValue("os_version", platformInfo.osVersion),
                    KeyValue("language", platformInfo.currentNativeLanguageCode),
                    KeyValue("device_timezone", platformInfo.timezoneIdentifier),
                    KeyValue("install_location", platformInfo.installLocation.toString()),
                    KeyValue("account_timezone", feedbackData.accountTimeZone.toString()),
                    KeyValue("number_of_workspaces", feedbackData.numberOfWorkspaces.toString()),
                    KeyValue("number_of_time_entries", feedbackData.numberOfTimeEntries.toString()),
                    KeyValue("number_of_unsynced_time_entries", feedbackData.numberOfUnsyncedTimeEntries.toString()),
                    KeyValue("number_of_unsyncable_time_entries", feedbackData.numberOfUnsyncableTimeEntries.toString()),
                    KeyValue("last_sync_attempt", feedbackData.lastSyncAttempt.toString()),
                    KeyValue("last_successful_sync", feedbackData.lastSuccessfulSync.toString()),
                    KeyValue("device_time", feedbackData.deviceTime.toString()),
                    KeyValue("last_login", feedbackData.lastLogin.toString()),
                    KeyValue("outstanding_push_request", feedbackData.outstandingPushRequest.toString()),
                )
            )
        )
}
