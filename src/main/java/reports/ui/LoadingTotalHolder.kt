/*
 * Holds one composable lambda that draws the shimmering placeholder for the reports total while it
 * loads. The placeholder is a 200.dp bar, spaceLarge tall with spaceMedium top padding inside that
 * height, and carries a test tag for UI tests.
 */
package reports.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.theme.SpacingTokens
import loading.LoadingShimmer
import loading.shimmer

object LoadingTotalHolder {
    val loadingTotalContent: @Composable () -> Unit = {
        LoadingShimmer(
            modifier = Modifier
                .testTag("ReportsLoadingTotal")
                .width(200.dp)
                .height(SpacingTokens.spaceLarge)
                .padding(top = SpacingTokens.spaceMedium)
                .shimmer(isVisible = true)
        )
    }
}
