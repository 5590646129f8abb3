/*
 * Builds cache entries on demand: on a miss, the key's stored config is applied to the store, then
 * the entry the store holds for that key in its own cache is returned and kept here.
 */
package app.measurement.internal

import android.text.TextUtils
import androidx.collection.LruCache
import com.google.android.gms.internal.measurement.A_2

/**
 * Holds at most 20 entries, each key counting as one because sizeOf is not overridden.
 */
internal class CachedEntryLoader(val store: ContainerStore) : LruCache<String, A_2>(20) {
    override fun create(key: String): A_2? {
        Z6.l.e(key)
        store.checkState()
        Z6.l.e(key)
        if (!TextUtils.isEmpty(key)) {
            val storedEntry = store.configs[key]
            // Only keys with a non-empty stored config get an entry
            if (storedEntry != null && storedEntry.w() != 0) {
                if (store.configs.containsKey(key) && store.configs[key] != null) {
                    store.applyConfig(key, store.configs[key])
                } else {
                    store.loadConfig(key)
                }
                val storedState = store.entryCache
                val snapshot = storedState.snapshot()
                val result = snapshot[key]
                return result
            }
        }
        // Returning null stores nothing, so the next get for this key runs create again.
        return null
    }
}
