/*
 * Marks API access as unauthorized in the error storage and passes along the token currently held
 * in token storage, converted to text. It returns null, so no follow-up action is dispatched.
 */
package com.weltera.settings.domain.effects

import com.weltera.api.ApiErrorStorage
import com.weltera.api.ApiTokenStorage
import com.weltera.komposable.architecture.Effect
import app.settings.SettingsAction
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SetTokenResetErrorStateEffect @Inject constructor(
    private val apiErrorStorage: ApiErrorStorage,
    private val apiTokenStorage: ApiTokenStorage
) : Effect<SettingsAction> {
    override suspend fun execute(): SettingsAction? {
        apiErrorStorage.setUnauthorizedAccess(apiTokenStorage.getApiToken().toString())
        return null
    }
}
