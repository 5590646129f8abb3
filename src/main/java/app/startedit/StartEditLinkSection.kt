/*
 * Draws a section with a header row and two link chips. The header is a rotated icon followed by a
 * label. The two chips sit in a flow row that wraps onto new lines. Each chip passes its click
 * straight to the callback the caller supplies, and the composable keeps no state of its own.
 * Colors come from ThemeColorsAccess.currentColors() and spacing from SpacingTokens.
 */
package app.startedit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.More
import androidx.compose.material.icons.outlined.Link
import androidx.compose.material.icons.outlined.QrCode
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.LabeledChip
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess

/**
 * The opt-in is needed because FlowRow belongs to the experimental layout API imported here.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun StartLinkButtons(
    onGenerateStartLink: () -> Unit,
    onGenerateQR: () -> Unit,
    modifier: Modifier,
) {
    // Only the outer column uses the caller's modifier, so the inner row and the flow row are laid
    // out with their own fresh modifiers.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Rotated icon followed by a label
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription lets accessibility services treat the icon as decorative,
            // leaving the label beside it to carry the meaning. The 180-degree rotation turns the
            // auto-mirrored glyph around.
            Icon(
                imageVector = Icons.AutoMirrored.Outlined.More,
                contentDescription = null,
                modifier = Modifier
                    .rotate(180f)
                    .size(14.dp),
                tint = ThemeColorsAccess.currentColors().content.primary,
            )
            // Start padding keeps the label apart from the 14.dp icon. The secondary content color
            // makes the label less prominent than the primary-tinted icon.
            Text(
                text = stringResource(R.string.text_start_edit2),
                modifier = Modifier.padding(start = SpacingTokens.space4),
                color = ThemeColorsAccess.currentColors().content.secondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
        }

        // Link chips, wrapping onto further rows when needed
        FlowRow(
            modifier = Modifier.padding(top = SpacingTokens.space16),
            horizontalArrangement = Arrangement.spacedBy(SpacingTokens.space8),
            verticalArrangement = Arrangement.spacedBy(SpacingTokens.space8),
        ) {
            // The click handler is passed through unwrapped, so every tap calls
            // onGenerateStartLink directly.
            LabeledChip(
                label = stringResource(R.string.text_generate_start_link),
                icon = Icons.Outlined.Link,
                onClick = onGenerateStartLink,
            )
            // With spacedBy(space8), this chip sits beside the first one, or moves to a new row
            // below it when the width runs out.
            LabeledChip(
                label = stringResource(R.string.text_generate_qr),
                icon = Icons.Outlined.QrCode,
                onClick = onGenerateQR,
            )
        }
    }
}
