package repository

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

// A counter that was never stored counts as zero.
fun MutablePreferences.addOneToLong(key: Preferences.Key<Long>) {
    // Adds one to the stored count; an absent key starts from zero.
    this[key] = (this[key] ?: 0L) + 1
}
