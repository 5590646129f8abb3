/*
 * Obtains a token through ApiComponents.awaitToken on the caller's dispatcher, passes it to the
 * error storage's handleError, and returns no action.
 */
package settings.effects

import app.api.ApiComponents
import app.api.ApiErrorStorage
import app.api.ApiTokenStorage
import com.weltera.komposable.architecture.Effect
import app.settings.SettingsAction

class SetTokenResetErrorStateEffect(
  private val apiErrorStorage: ApiErrorStorage,
  private val apiTokenStorage: ApiTokenStorage
) : Effect<SettingsAction> {

  override suspend fun execute(): SettingsAction? {
    val authToken = ApiComponents.awaitToken(apiTokenStorage)
    apiErrorStorage.handleError(authToken)
    return null
  }
}
