/*
 * Stores the arguments of a DescriptionText call so that the call can be made again as a function
 * of a Composer and an Int. invoke passes them on in the order DescriptionText takes them, with
 * the Composer placed between the colors and the modifier.
 */
package app.timer.ui2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2

// Recomposes DescriptionText with the captured arguments.
internal class DescriptionTextLambda(
	private val changedBits: Int,
    private val defaultBits: Int,
    private val textColor: Long,
    private val backgroundColor: Long,
    private val modifier: Modifier,
	private val name: String,
): Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The lowest bit is set before updateChangedFlags, so changedBits 0 becomes 1 and 6
        // becomes 7, while defaultBits is passed through as it is.
        TimeEntryViews.DescriptionText(
            BottomCardComposables.updateChangedFlags(changedBits or 1),
            defaultBits,
            textColor,
            backgroundColor,
            p1,
            modifier,
            name,
        )
    }
}
