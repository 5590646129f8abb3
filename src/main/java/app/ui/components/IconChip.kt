/*
 * Defines a pair of chip colours and a clickable round chip that lays out an optional icon before
 * optional text.
 */
package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * A chip's background and content colours.
 */
data class ChipColors(val background: Color, val content: Color)

/**
 * A small round chip with an optional icon and text, tapped with [onClick].
 */
@Composable
fun Chip(text: String?, modifier: Modifier = Modifier, icon: ImageVector?, colors: ChipColors, onClick: () -> Unit) {
    /**
     * Surface with onClick makes the whole chip tappable. It also sets the content colour, so the
     * icon and text inside follow colors.content.
     */
    Surface(onClick = onClick, modifier = modifier, shape = CircleShape, color = colors.background, contentColor = colors.content) {
        // Inner padding of 8dp at the sides and 4dp above and below keeps the content off the
        // round edge. Vertical centring lines the 16dp icon up with the text.
        Row(Modifier.padding(horizontal = 8.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            // The icon is decorative and has no content description; when both icon and text are
            // null, only the padding is left.
            if (icon != null) Icon(icon, contentDescription = null, modifier = Modifier.size(16.dp))
            if (text != null) Text(text)
        }
    }
}
