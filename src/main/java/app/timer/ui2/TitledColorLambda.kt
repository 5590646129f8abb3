/*
 * Stores the arguments of a TitledColor call, namely an annotated title, three colors and a
 * modifier, so that it can be made again through a Composer and an Int. invoke forwards them with
 * the Composer placed after the modifier.
 */
package app.timer.ui2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import kotlin.jvm.functions.Function2

// Recomposes TitledColor with the captured arguments.
internal class TitledColorLambda(
	private val name: AnnotatedString,
    private val textColor: Long,
    private val backgroundColor: Long,
    private val borderColor: Long,
    private val modifier: Modifier,
	private val changedBits: Int,
    private val defaultBits: Int,
): Function2<Composer, Int, Unit> {
	override fun invoke(p1: Composer, p2: Int) {
        // The lowest bit of changedBits is set before updateChangedFlags, so for example 2 becomes
        // 3. defaultBits is passed through untouched, and the three colors are passed as raw Long
        // values.
        TimeEntryViews.TitledColor(
            name,
            textColor,
            backgroundColor,
            borderColor,
            modifier,
            p1,
            BottomCardComposables.updateChangedFlags(changedBits or 1),
            defaultBits
        )
	}
}
