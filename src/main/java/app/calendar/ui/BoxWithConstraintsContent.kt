package app.calendar.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable

// Content of a BoxWithConstraints that renders the three slots in order.
internal class BoxWithConstraintsContent(
    private val firstSlot: @Composable () -> Unit,
    private val secondSlot: @Composable () -> Unit,
    private val thirdSlot: @Composable () -> Unit,
) {
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {

        // The slots are emitted in this order, so in a box each later slot is drawn on top of the
        // earlier ones.
        firstSlot()
        secondSlot()
        thirdSlot()
    }
}
