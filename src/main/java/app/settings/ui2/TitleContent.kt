/*
 * Row content that looks up a string resource by id and draws it as a section title beside the
 * default option.
 */
package app.settings.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

class TitleContent(
    private val stringResId: Int,
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(receiver: RowScope) {
        SectionTitle(stringResource(stringResId))
    }
}
