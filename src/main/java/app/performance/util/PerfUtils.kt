/*
 * Supplies one of two values chosen by kind, plus small helpers for collections and a console URL.
 */
package app.performance.util

import app.measurement.internal.ValueSupplier
import com.google.android.gms.internal.measurement.K4_2
import com.google.android.gms.internal.measurement.r4_2
import com.google.android.gms.internal.measurement.v4_2
import java.util.AbstractCollection

class PerfUtils(val kind: Int) : ValueSupplier {
    override fun get(): Any? {
        return when (kind) {
            // Only kind 2 reads the holder and converts its N() result with toInt; every other
            // kind, including 0 or negative values, calls K4_2.a().
            2 -> (r4_2.A.get() as v4_2).N().toInt()
            else -> K4_2.a()
        }
    }

    companion object {
        /**
         * Null items are skipped, so this call never adds a null to the collection.
         */
        fun <T> addIfNotNull(collection: AbstractCollection<Any?>, item: T?) {
            if (item == null) return
            collection += item
        }

        // Empty and single-element lists are replaced by compact read-only lists; larger ones are trimmed in place.
        fun <T> toImmutableList(list: ArrayList<T>): List<T> {
            // The else branch returns the same ArrayList, so later changes to it show through the
            // returned List.
            return when (list.size) {
                0 -> emptyList()
                1 -> listOf(list.first())
                else -> list.apply { trimToSize() }
            }
        }

        /**
         * Both ids are interpolated as given, with no URL encoding, so they must already be
         * path-safe.
         */
        fun buildProjectUrl(projectId: String, appId: String): String {
            return "https://console.firebase.google.com/project/$projectId/performance/app/android:$appId"
        }
    }
}
