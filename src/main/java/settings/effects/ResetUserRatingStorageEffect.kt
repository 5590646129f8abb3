/*
 * Clears the usage-tracking storage and then the user-rating storage on the IO dispatcher, and
 * returns null so no settings action follows.
 */
package com.weltera.settings.domain.effects

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.settings.SettingsAction
import com.weltera.repository.interfaces.UsageTrackingStorage
import com.weltera.repository.interfaces.UserRatingStorage
import javax.inject.Inject
import kotlinx.coroutines.withContext

class ResetUserRatingStorageEffect @Inject constructor(
  private val usageStorage: UsageTrackingStorage,
  private val userRatingStorage: UserRatingStorage,
  private val dispatcherProvider: DispatcherProvider
) : Effect<SettingsAction> {

  override suspend fun execute(): SettingsAction? {
    // Both clears run on the IO dispatcher; no action results, so callers see no completion signal.
    withContext(dispatcherProvider.io) {
      usageStorage.clear()
      userRatingStorage.clear()
    }
    // If either clear throws, the exception propagates out of execute and this return is never
    // reached.
    return null
  }
}
