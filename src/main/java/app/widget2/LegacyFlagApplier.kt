/*
 * Below API level 31, copies the parameters into a mutable set and sets the checked key to true.
 * At 31 and above, the input is returned as the same object. Callers therefore always receive
 * parameters where checked is true on older devices, whatever the source held.
 */
package app.widget2

import android.os.Build
import app.action.ActionParameters
import app.action.MutableActionParameters
import app.data.FavoriteDaoImpl

class LegacyFlagApplier(
    private val config: NoOpModule
) : (ActionParameters) -> ActionParameters {

    override fun invoke(source: ActionParameters): ActionParameters {
        var result = source
        if (Build.VERSION.SDK_INT < 31) {
            val normalized = MutableActionParameters(FavoriteDaoImpl.toMutableMap(result.asMap()))
            val key = CheckedKeyHolder.CHECKED_KEY
            val map = normalized.map
            map.get(key)
            map.put(key, true)
            result = normalized
        }
        return result
    }
}
