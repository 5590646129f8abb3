/*
 * Declares storage that reads a token directly or as flows, fetches it by suspending, and saves or
 * sets it.
 */
package app.api

import domain.values.OptionalText
import domain.values.TogglAuthToken
import xi.b_2
import xi.g_2

interface ApiTokenStorage {
    suspend fun fetchToken(): OptionalText
    fun tokenFlow(): g_2<OptionalText>
    suspend fun saveToken(newToken: OptionalText)
    fun setToken(savedToken: TogglAuthToken)
    fun getTokenFlow(): b_2
    fun getToken(): TogglAuthToken?
}
