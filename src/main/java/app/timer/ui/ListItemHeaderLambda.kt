/*
 * Draws the favorites section title with UppercaseText as a header inside a lazy list item.
 */
package app.timer.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.components.UppercaseText
import app.ui.theme.SpacingTokens

@Composable
internal fun ListItemHeaderLambda(scope: LazyItemScope) {
    // The padding is stacked: 16 on both sides first, then 24 above and 8 below, all taken from
    // spacing tokens.
    UppercaseText(
        text = stringResource(R.string.exp7_favorites_section_title),
        modifier = Modifier.padding(horizontal = SpacingTokens.space16).padding(top = SpacingTokens.space24, bottom = SpacingTokens.space8),
    )
}
