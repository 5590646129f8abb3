package app.startedit

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

// _labelId 0 stores the dismissed flag, otherwise the height of the parent coordinates
class DismissOrHeightUpdate(
    val receiver: MutableState<Any?>,
    val _labelId: Int,
) : (Any?) -> Unit {
    override operator fun invoke(v: Any?) {
        when (_labelId) {
            0 -> {
                // The cast throws if label 0 receives anything but a Boolean.
                val dismissed = v as Boolean
                receiver.value = dismissed
            }
            else -> {
                val coordinates = v as LayoutCoordinates
                // Stores null when there are no parent coordinates, so readers must handle a
                // missing height.
                receiver.value = coordinates.parentLayoutCoordinates?.size?.height
            }
        }
    }

}
