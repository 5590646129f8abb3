/*
 * Adapts an untyped result for a callback, chosen by kind: 0 forwards it as a PomodoroFocusSound,
 * and any other kind turns a number pair into a size-change action.
 */
package feedback

import app.editor.PomodoroFocusSound
import app.project.effects.PreviewAction

internal class InputActionLambda(
    private val callback: (Any) -> Unit,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(result: Any) {
        when (kind) {
            0 -> callback(result as PomodoroFocusSound)
            else -> {
                // A result that is not a Pair throws ClassCastException; for example, Pair(320,
                // 480) becomes SizeChanged(320f, 480f).
                val (width, height) = result as Pair<Number, Number>
                callback(
                    PreviewAction.SizeChanged(
                        widthDp = width.toFloat(),
                        heightDp = height.toFloat()
                    )
                )
            }
        }
    }
}
