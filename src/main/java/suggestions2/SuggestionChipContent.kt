/*
 * Row content that draws one suggestion as a projectItem, using the given project model, the
 * suggestion's task name and the compact flag. When changed masked with 0x51 equals 16 and
 * composer.t() is true, it calls composer.w() and draws nothing.
 */
package suggestions2

import app.projectview.ProjectViewModel
import app.suggestions.SuggestionViewModel
import app.ui.components.projectItem

internal class SuggestionChipContent(
    private val colorStyle: ProjectViewModel,
    private val suggestion: SuggestionViewModel,
    private val isCompact: Boolean
) : Function3<i0.J0_2, G0.k_2, Int, Unit> {

    override fun invoke(
        rowScope: i0.J0_2,
        composer: G0.k_2,
        changed: Int,
    ) {
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.w()
        } else {
            projectItem(
                project = colorStyle,
                taskName = suggestion.taskName,
                compact = isCompact,
                composer,
                8,
                0
            )
        }
    }
}
