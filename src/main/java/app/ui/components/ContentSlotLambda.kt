/*
 * Wraps a set of captured arguments as a two-argument composable function. When invoked, it
 * renders PageLoadingLayout with those arguments.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color

class ContentSlotLambda(
    private val backgroundColor: Color,
    private val visible: Boolean,
    private val content: ComposableLambda,
    private val children: ComposableLambda,
    private val changed: Int,
    private val flags: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The composer comes from the call, but the flags come from the captured changed value with
     * bit 0 set, passed through updateChangedFlags. The changed argument given to invoke is not
     * used.
     */
    override fun invoke(composer: Composer, changed: Int) = PageLoadingLayout(backgroundColor, visible, content, children, composer, updateChangedFlags(this.changed or 1), flags)
}
