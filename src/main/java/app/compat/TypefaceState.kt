/*
 * Snapshots a state's value as a typeface. It counts as stale once that state's value, or any
 * parent's, changes identity.
 */
package app.compat

import android.graphics.Typeface
import runtime.ValueState

class TypefaceState(
    val state: ValueState<out Any?>,
    val parent: TypefaceState?,
) {
    val cachedValue = state.value
    val typeface: Typeface get() = cachedValue as Typeface

    fun isStale(): Boolean {
        return state.value !== cachedValue || parent?.isStale() == true
    }
}
