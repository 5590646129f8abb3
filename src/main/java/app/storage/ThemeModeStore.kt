/*
 * Stores the theme mode in SharedPreferences as an enum ordinal under "themeMode" and mirrors it
 * in a lazily created MutableStateFlow, which setThemeMode updates after writing.
 */
package app.storage

import android.content.SharedPreferences
import com.weltera.models.domain.ThemeMode
import kotlinx.coroutines.flow.MutableStateFlow

class ThemeModeStore(
    val sharedPreferences: SharedPreferences
) {

    val themeModeFlow by lazy {
        val ordinal = sharedPreferences.getInt("themeMode", 0)
        // A stored ordinal outside ThemeMode.entries falls back to the first entry instead of
        // throwing.
        MutableStateFlow(ThemeMode.entries.getOrElse(ordinal) { ThemeMode.entries.first() })
    }

    fun setThemeMode(themeMode: ThemeMode) {
        sharedPreferences.edit().putInt("themeMode", themeMode.ordinal).apply()
        if (themeMode != themeModeFlow.value) {
            themeModeFlow.value =
                themeMode
        }
    }


}
