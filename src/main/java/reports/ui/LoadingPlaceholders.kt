/*
 * Shows the loading state for the report amounts as two fixed-width shimmering boxes. They are
 * emitted without a container of their own, so the caller's layout stacks them. Only the first box
 * has the "ReportsLoadingAmounts" test tag.
 */
package reports.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import placeholder.LoadingPlaceholderBox
import placeholder.shimmer
import app.ui.theme.SpacingTokens

// Two shimmering bars shown while the report amounts are loading.
@Composable
internal fun LoadingPlaceholder() {
    // The height is set before the top padding, so the padding sits inside the fixed height. The
    // shimmer is applied after the padding, so it covers only the area below it.
    LoadingPlaceholderBox(
        modifier = Modifier
            .testTag("ReportsLoadingAmounts")
            .width(200.dp)
            .height(SpacingTokens.placeholderHeight)
            .padding(top = SpacingTokens.space16)
            .shimmer(visible = true)
    )
    LoadingPlaceholderBox(
        modifier = Modifier
            .width(200.dp)
            .height(SpacingTokens.placeholderHeight)
            .padding(top = SpacingTokens.space16)
            .shimmer(visible = true)
    )
}
