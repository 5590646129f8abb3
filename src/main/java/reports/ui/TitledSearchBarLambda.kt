/*
 * Replays a SearchBox call with the stored title, placeholder, query and callbacks; the changed
 * argument of invoke is ignored in favour of the stored flags with the lowest bit set.
 */
package reports.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class TitledSearchBarLambda(
    private val title: String,
    private val placeholder: String,
    private val query: String,
    private val onQueryInputted: (String) -> Unit,
    private val onBackPress: () -> Unit,
    private val changed: Int,
) : ((Composer, Int) -> Unit) {
    override fun invoke(composer: Composer, changed: Int) {
        SearchBox(title, placeholder, query, onQueryInputted, onBackPress, composer, updateChangedFlags(this@TitledSearchBarLambda.changed or 1))
    }
}
