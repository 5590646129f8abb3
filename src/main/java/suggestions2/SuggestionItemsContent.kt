/*
 * List item content for one position: it fetches the suggestion at index and renders it through
 * InvitationWrapper.content. The click action is a kind-0 DeferredActionRunner, which passes the
 * suggestion's item to onItemClick. It then calls ProvideLayoutNode with a modifier built from
 * SpacingTokens.space4.
 */
package suggestions2

import app.suggestions.SuggestionItem
import app.suggestions.SuggestionViewModel
import app.ui.theme.SpacingTokens
import app.util.ThemeColorUtils

internal class SuggestionItemsContent(
    private val suggestions: List<SuggestionViewModel>,
    private val onItemClick: (SuggestionItem) -> Unit,
) : Function4<j0.b_2, Int, G0.k_2, Int, Unit> {

    override fun invoke(
        itemScope: j0.b_2,
        index: Int,
        composer: G0.k_2,
        changed: Int,
    ) {
        // dirty gains 4 or 2 from composer.J(itemScope), and 32 or 16 from composer.i(index), but
        // only where changed left those bits zero. For example, changed 0 with both calls false
        // gives 18. Masked with 0x2db, 18 stays 18, not 146, so the item is drawn.
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.J(itemScope)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.i(index)) 32 else 16)
        }
        if ((dirty and 0x2db) == 146 && composer.t()) {
            composer.w()
        } else {
            // An index outside suggestions throws here, after the skip check.
            val suggestion = suggestions[index]
            composer.e(859289962)
            InvitationWrapper.content(
                suggestion,
                DeferredActionRunner(onItemClick, 0, suggestion),
                composer,
                8
            )
            ThemeColorUtils.ProvideLayoutNode(
                composer,
                androidx.compose.foundation.layout.i_2.e(androidx.compose.ui.e_2.a_2.z, SpacingTokens.space4)
            )
            composer.G()
        }
    }

}
