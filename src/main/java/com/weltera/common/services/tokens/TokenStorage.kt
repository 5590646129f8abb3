/*
 * Stores the last registered push token as one string preference in the injected DataStore.
 * FcmTokenService reads and clears it when unsubscribing.
 */
package com.weltera.common.services.tokens

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.weltera.common.extensions.set
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

@Singleton
class TokenStorage @Inject constructor(private val dataStore: DataStore<Preferences>) {
    private val previouslyRegisteredTokenKey = stringPreferencesKey("PreviouslyRegisteredTokenKey")

    suspend fun getPreviouslyRegisteredToken(): String {
        // Takes one snapshot of the preferences. A missing key yields an empty string, which
        // callers treat as having no token.
        return dataStore.data.first()[previouslyRegisteredTokenKey] ?: ""
    }

    suspend fun setPreviouslyRegisteredToken(token: String) {
        dataStore.set(previouslyRegisteredTokenKey, token)
    }
}
