/*
 * Sends user feedback. The factory combines shared injected services with a per-request user,
 * preferences and message. execute builds feedback data from those preferences on the IO
 * dispatcher, then passes the user, message, platform info and that data to the API client. Either
 * way the outcome becomes a settings action: FeedbackSent on success, or SendFeedbackErrorSet
 * carrying the caught exception.
 */
package com.weltera.settings.domain.effects

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.api.clients.feedback.FeedbackApiClient
import com.weltera.komposable.architecture.Effect
import com.weltera.settings.domain.FeedbackDataBuilder
import app.settings.SettingsAction
import app.timeentry2.PlatformInfo
import app.timeentry2.User
import app.timeentry2.UserPreferences
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

class SendFeedbackEffect(
  private val feedbackRequestStore: PlatformInfo,
  private val feedbackPayloadProvider: FeedbackDataBuilder,
  private val feedbackApiClient: FeedbackApiClient,
  private val dispatcherProvider: DispatcherProvider,
  private val feedbackUserInfo: User,
  private val userPreferences: UserPreferences,
  private val feedbackMessage: String
) : Effect<SettingsAction> {

  /**
   * Both payload assembly and sending run inside the try, so any Exception from either becomes
   * SendFeedbackErrorSet instead of propagating.
   */
  override suspend fun execute(): SettingsAction? =
    withContext(dispatcherProvider.io) {
      try {
        val feedbackData = feedbackPayloadProvider.assembleFeedbackData(userPreferences)

        feedbackApiClient.sendFeedback(
          feedbackUserInfo,
          feedbackMessage,
          feedbackRequestStore,
          feedbackData
        )
        // Reached only if sendFeedback returns without throwing.
        SettingsAction.FeedbackSent
      } catch (e: Exception) {
        // Only Exception subclasses land here; other Throwables such as Errors escape execute.
        SettingsAction.SendFeedbackErrorSet(e)
      }
    }

  // Holds the injected dependencies needed to build a SendFeedbackEffect.
  @Singleton
  class Factory @Inject constructor(
    val feedbackRequestStore: PlatformInfo,
    val feedbackPayloadProvider: FeedbackDataBuilder,
    val feedbackApiClient: FeedbackApiClient,
    val dispatcherProvider: DispatcherProvider
  ) {
    /**
     * Builds a fresh effect on each call. The Singleton factory's dependencies are shared, while
     * the user, preferences and message vary per submission.
     */
    fun create(user: User, userPreferences: UserPreferences, feedbackMessage: String) =
      SendFeedbackEffect(
        feedbackRequestStore,
        feedbackPayloadProvider,
        feedbackApiClient,
        dispatcherProvider,
        user,
        userPreferences,
        feedbackMessage
      )
  }
}
