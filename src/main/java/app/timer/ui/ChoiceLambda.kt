/*
 * Kotlin function object that does one of two things depending on kind. Kind 1 maps a Float
 * linearly, and kinds 0, 2 and any other value cast the argument and return Unit.
 */
package app.timer.ui

import app.project.effects.PreviewAction
import app.selection.ProjectSuggestion
import app.timeentry2.OmissionSuggestionId

class ChoiceLambda(private val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException when the argument has a different type, even
                // though the cast value is not used afterwards.
                val p0 = p1 as OmissionSuggestionId
                return Unit
            }
            1 -> {
                val p0 = p1 as Float
                // For example, an input of 0.5 gives 1 - 0.125 = 0.875, and an input of 4 gives 0.
                return 1.0f - p0 * 0.25f
            }
            2 -> {
                val p0 = p1 as PreviewAction
                return Unit
            }
            else -> {
                val p0 = p1 as ProjectSuggestion
                return Unit
            }
        }
    }
}
