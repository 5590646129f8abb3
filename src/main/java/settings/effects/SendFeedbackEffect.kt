package settings.effects

import com.weltera.komposable.scope.DispatcherProvider
import app.feedback.FeedbackApiClient
import com.weltera.komposable.architecture.Effect
import app.settings.FeedbackDataBuilder
import app.settings.SettingsAction
import app.timeentry2.PlatformInfo
import app.timeentry2.User
import app.timeentry2.UserPreferences
import kotlinx.coroutines.withContext

class SendFeedbackEffect(
  private val feedbackRequestStore: PlatformInfo,
  private val feedbackPayloadProvider: FeedbackDataBuilder,
  private val feedbackApiClient: FeedbackApiClient,
  private val dispatcherProvider: DispatcherProvider,
  private val feedbackUserInfo: User,
  userPreferences: UserPreferences,
  private val apiToken: String
) : Effect<SettingsAction> {

  /**
   * Both payload assembly and sending run inside the try, so any Exception from either becomes
   * FeedbackFailed instead of propagating.
   */
  override suspend fun execute(): SettingsAction? =
    withContext(dispatcherProvider.io) {
      try {
        val feedbackData = feedbackPayloadProvider.assembleFeedbackData()

        feedbackApiClient.sendFeedback(
          feedbackUserInfo,
          apiToken,
          feedbackRequestStore,
          feedbackData
        )
        // Reached only when sendFeedback returns without throwing.
        SettingsAction.FeedbackSent
      } catch (e: Exception) {
        // The caught exception is carried in the action so the reducer can report it.
        SettingsAction.FeedbackFailed(e)
      }
    }

  // Holds the injected dependencies needed to build a SendFeedbackEffect.
  class SendFeedbackEffectFactory(
    val feedbackRequestStore: PlatformInfo,
    val feedbackPayloadProvider: FeedbackDataBuilder,
    val feedbackApiClient: FeedbackApiClient,
    val dispatcherProvider: DispatcherProvider
  )
}
