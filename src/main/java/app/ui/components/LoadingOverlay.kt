package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.theme.appColors

/**
 * Shows [content]; while [isLoading] is set, it is shown in a tinted box that swallows all
 * pointer input and has a centered progress indicator, small when [isCompact] is set.
 */
@Composable
fun LoadingOverlay(
  isLoading: Boolean,
  isCompact: Boolean = true,
  content: @Composable () -> Unit,
) {
  // When not loading, content is shown bare, with no tint, touch blocking or test tag.
  if (isLoading) {
        // The tint and pointer blocking sit on the outer box, so content inside cannot be touched
        // while loading.
        Box(
            Modifier
                .background(appColors().text.primary.copy(alpha = 0.2f), RectangleShape)
                .pointerInput(true) { consumeAllPointerEvents() }
                .testTag("LoadingOverlay")
        ) {
            content()
            // Drawn after content, so the indicator paints on top of it.
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center).size(if (isCompact) 16.dp else 64.dp),
                color = appColors().brand.secondary,
                strokeWidth = if (isCompact) 3.dp else 8.dp,
            )
        }
    } else {
        content()
    }
}
