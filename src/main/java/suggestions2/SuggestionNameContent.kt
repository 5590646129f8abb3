/*
 * Row content that shows a suggestion's description through labelText, with project grouping and
 * dragging turned off. The description is flagged as a placeholder when the suggestion has no
 * project. When changed masked with 0x51 equals 16 and composer.t() is true, it calls composer.w()
 * instead.
 */
package suggestions2

import app.suggestions.SuggestionViewModel
import app.ui.components.labelText

internal class SuggestionNameContent(
    private val suggestion: SuggestionViewModel,
    private val isCompact: Boolean,
) : Function3<i0.J0_2, G0.k_2, Int, Unit> {

    override fun invoke(
        rowScope: i0.J0_2,
        composer: G0.k_2,
        changed: Int,
    ) {
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.w()
        } else {
            labelText(
                description = suggestion.description,
                descriptionPlaceholder = suggestion.project == null,
                isProjectGroup = false,
                draggingEnabled = false,
                compact = isCompact,
                composer,
                0,
                12
            )
        }
    }
}
