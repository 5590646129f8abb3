/*
 * Moves an API token from a legacy SharedPreferences key into ApiTokenStorage, then writes a
 * sentinel there so later calls return false; returns true only when a valid token was stored.
 */
package com.weltera.sync.migration

import android.content.SharedPreferences
import androidx.core.content.edit
import com.weltera.api.ApiTokenStorage
import com.weltera.models.validation.ApiToken
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SharedPreferencesMigrator @Inject constructor(
    private val apiTokenStorage: ApiTokenStorage,
    private val sharedPreferences: SharedPreferences
) {
    private val noToken = "NO_TOKEN"
    private val legacyApiTokenKey = "SharedStorageApiTokenKey"

    suspend fun migrateApiToken(): Boolean {
        val legacyApiToken = sharedPreferences.getString(legacyApiTokenKey, noToken)

        if (legacyApiToken != null && legacyApiToken != noToken) {
            val token = ApiToken.from(legacyApiToken)
            // An invalid token stays under the legacy key, so every later call rejects it again.
            if (token is ApiToken.Invalid) {
                return false
            }

            // Storing comes before the sentinel is written, so if setApiToken throws, the legacy
            // value remains for another attempt.
            apiTokenStorage.setApiToken(token)
            sharedPreferences.edit {
                putString(legacyApiTokenKey, noToken)
            }
            return true
        }

        return false
    }
}
