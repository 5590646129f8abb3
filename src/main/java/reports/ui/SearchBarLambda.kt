/*
 * Holds the arguments of one SearchBoxField call, including the query text and both callbacks, and
 * replays that call when invoked.
 */
package reports.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class SearchBarLambda(
    private val modifier: Modifier,
    private val query: String,
    private val placeholder: String,
    private val onQueryInputted: (String) -> Unit,
    private val onCloseTapped: () -> Unit,
    private val changed: Int,
) : ((Composer, Int) -> Unit) {
    override fun invoke(composer: Composer, changed: Int) {
        // Uses the stored flags with the lowest bit set and ignores the changed argument it
        // receives.
        SearchBoxField(modifier, query, placeholder, onQueryInputted, onCloseTapped, composer,
            updateChangedFlags(this@SearchBarLambda.changed or 1))
    }
}
