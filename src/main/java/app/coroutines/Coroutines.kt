/*
 * Serves as both a corruption policy and a value supplier, with kind selecting which source get()
 * reads. Corruption is never recovered here and is rethrown to the caller instead.
 */
package app.coroutines

import androidx.datastore.core.CorruptionException
import com.google.android.gms.internal.measurement.P4_2
import com.google.android.gms.internal.measurement.r4_2
import com.google.android.gms.internal.measurement.v4_2
import datastore.CorruptionPolicy
import kotlinx.coroutines.yield
import model.Preferences
import state.LoadState
import storage.ByteStore
import stream.BufferedStore
import app.measurement.internal.ValueSupplier

class Coroutines(val kind: Int) : CorruptionPolicy, ValueSupplier {

    companion object {

        fun preferencesOrDefault(state: LoadState): Preferences {
            // Any state that is not Loaded falls back to Preferences.Default.
            return if (state is LoadState.Loaded) state.value else Preferences.Default
        }

        suspend fun yieldNow() {
            yield()
        }
    }

    override fun get(): Any {
        // Only kind 3 takes the first branch; every other kind uses the second.
        when (kind) {
            3 -> return (r4_2.A.get() as v4_2).z()
            else -> return P4_2.a()
        }
    }

    override fun handleCorruption(e: CorruptionException): Any {
        throw e
    }

    fun createBufferedStore(i: Int): BufferedStore {
        val percentage: BufferedStore
        // size is clamped to 4 KiB .. 1 MiB
        val size: Int = Math.min(1048576, Math.max(4096, i))
        percentage = BufferedStore(ByteStore(), size)
        return percentage
    }
}
