/*
 * Draws the inside of a chip from optional parts held as constructor values. A chip with only
 * content is centered in a Box. Any icon or close action switches to a padded Row laid out as
 * leading icon, content, trailing icon, then close icon. The selected flag only picks the icon
 * tint from colors. Content gets its padding as a PaddingValues argument, not through a modifier,
 * so the caller's lambda must apply it.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.theme.SpacingTokens
import app.util.ThemeColorUtils

/**
 * Each null parameter drops that part from the layout. leadingModifier and trailingModifier are
 * appended after the fixed 18dp icon size.
 */
class ChipContent(
    private val leadingIcon: ImageVector?,
    private val trailingIcon: ImageVector?,
    private val onClose: (() -> Unit)?,
    private val content: (@Composable (PaddingValues) -> Unit)?,
    private val selected: Boolean,
    private val colors: ChoiceChipColors,
    private val leadingModifier: Modifier,
    private val fillWidth: Boolean,
    private val trailingModifier: Modifier
) {
    @Composable
    operator fun invoke() {
        // The content-only case gets 10dp of horizontal padding instead of the 4dp used beside
        // icons. If content is also null, the else branch still draws an empty padded Row.
        if (leadingIcon == null && trailingIcon == null && onClose == null && content != null) {
            Box(contentAlignment = Alignment.Center) {
                content.invoke(PaddingValues(horizontal = 10.dp, vertical = 2.dp))
            }
        } else {
            Row(
                modifier = Modifier.padding(horizontal = 6.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both icons use iconTintColorSelected when selected is true and iconTintColor
                // otherwise.
                if (leadingIcon != null) {
                    Image(
                        imageVector = leadingIcon,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp).then(leadingModifier),
                        colorFilter = ColorFilter.tint(
                            if (selected) {
                                colors.iconTintColorSelected
                            } else {
                                colors.iconTintColor
                            }
                        )
                    )
                }
                if (content != null) {
                    if (fillWidth) {
                        // weight(1f, fill = false) lets long content shrink to the room left after
                        // the icons, while short content keeps its own width, so the trailing and
                        // close icons stay in the row.
                        Box(
                            modifier = Modifier.weight(1f, fill = false)
                        ) {
                            content.invoke(PaddingValues(horizontal = 4.dp, vertical = 2.dp))
                        }
                    } else {
                        content.invoke(PaddingValues(horizontal = 4.dp, vertical = 2.dp))
                    }
                }
                if (trailingIcon != null) {
                    Image(
                        imageVector = trailingIcon,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp).then(trailingModifier),
                        colorFilter = ColorFilter.tint(
                            if (selected) {
                                colors.iconTintColorSelected
                            } else {
                                colors.iconTintColor
                            }
                        )
                    )
                }
                if (onClose != null) {
                    // A node given a width of SpacingTokens.space4 is placed just before the close
                    // icon.
                    ThemeColorUtils.ProvideLayoutNode(Modifier.width(SpacingTokens.space4))
                    // The close icon is not tinted. remember(onClose) keeps the same click lambda
                    // across recompositions and builds a new one only when onClose changes; the
                    // test tag lets UI tests find the icon.
                    Image(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = null,
                        modifier = Modifier.testTag("ChipCloseIcon").size(18.dp)
                            .clickable(onClick = remember(onClose) { { onClose() } })
                    )
                }
            }
        }
    }
}
