/*
 * Records one usage count for the given rating prompt mode by calling the matching counter in
 * preferences storage. The call runs on the io dispatcher, and execute suspends until it returns,
 * then yields no follow-up action.
 */
package app.usage

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.sync.api.PreferencesRepository
import kotlinx.coroutines.withContext
import rating.view.RatingPromptMode

/**
 * Counts app usage for the current [RatingPromptMode] on the [DispatcherProvider.io] dispatcher.
 *
 * Emits no action.
 */
internal class CountUsageEffect<Action : Any>(
  private val usageTrackingStorage: PreferencesRepository,
  private val dispatcherProvider: DispatcherProvider,
  private val ratingStore: RatingPromptMode,
) : Effect<Action> {

    /**
     * Bundles the storage and the dispatcher without a prompt mode; the mode is passed to the
     * effect separately.
     */
    class Dependencies<Action : Any>(
      val usageTrackingStorage: PreferencesRepository,
      val dispatcherProvider: DispatcherProvider,
    )

    override suspend fun execute(): Action? {
        withContext(dispatcherProvider.io) {
            // Any mode other than the three listed counts nothing, but execute still returns
            // normally.
            when (ratingStore) {
                RatingPromptMode.FIRST_REVIEW_PROMPT -> usageTrackingStorage.countFirstPromptUsage()
                RatingPromptMode.SECOND_REVIEW_PROMPT -> usageTrackingStorage.countSecondPromptUsage()
                RatingPromptMode.UNINITIALIZED -> usageTrackingStorage.countUninitializedUsage()
                else -> { }
            }
        }
        return null
    }
}
