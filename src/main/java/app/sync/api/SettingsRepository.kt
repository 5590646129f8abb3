/*
 * Saves settings by nullable string key and reads each key's nullable OffsetDateTime timestamp.
 */
package app.sync.api

import java.time.OffsetDateTime

interface SettingsRepository {
    suspend fun loadSettings()

    suspend fun saveSetting(key: String?)

    suspend fun getSettingTimestamp(settingKey: String?): OffsetDateTime?
}
