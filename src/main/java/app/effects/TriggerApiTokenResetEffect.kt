/*
 * Waits for an API token. When the result is an OptionalText, it is passed to the error storage's
 * handler; any other result is ignored, and no follow-up action is returned.
 */
package app.effects

import app.action.AppAction
import app.api.ApiComponents
import app.api.ApiErrorStorage
import app.api.ApiTokenStorage
import com.weltera.komposable.architecture.Effect
import domain.values.OptionalText

class TriggerApiTokenResetEffect
    constructor(
        private val apiErrorStorage: ApiErrorStorage,
        private val apiTokenStorage: ApiTokenStorage,
    ) : Effect<AppAction?> {
        override suspend fun execute(): AppAction? {
            when (val newTokenResult = ApiComponents.awaitToken(apiTokenStorage)) {
                is OptionalText -> {
                    apiErrorStorage.handleError(newTokenResult)
                }
                else -> Unit
            }
            return null
        }
    }
