/*
 * Lays out the timer bottom bar inside TimerBottomBarHolder: an optional QR scan shortcut, a wide
 * tappable label and a start button, separated by fixed spacers. Scan and start taps go out
 * through onAction, while a label tap goes through onClick. TimerLabel draws the bordered, clipped
 * box behind the label text.
 */
package app.timer.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QrCode
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess
import qrscan.ScanAction

@Composable
fun TimerBottomBar(
    modifier: Modifier,
    onClick: () -> Unit,
    onAction: (ScanAction) -> Unit,
    enabled: Boolean,
) {
    // The holder gets enabled = false whatever this function's enabled argument is. That argument
    // only decides whether the QR icon appears.
    TimerBottomBarHolder(enabled = false, modifier = modifier) {
        Spacer(modifier = Modifier.width(SpacingTokens.space24))

        // The QR scan shortcut is only shown while enabled
        if (enabled) {
            // Tapping the icon sends ScanAction.Scan, the same action the stop button sends.
            // Border comes before background, so the outline is drawn over the filled shape.
            Icon(
                imageVector = Icons.Filled.QrCode,
                contentDescription = stringResource(R.string.title_qr_scan),
                modifier = Modifier
                    .size(SpacingTokens.space48)
                    .border(1.dp, ThemeColorsAccess.current.content.outline, MaterialTheme.shapes.medium)
                    .background(ThemeColorsAccess.current.container.primary, MaterialTheme.shapes.medium)
                    .clickable(onClick = { onAction(ScanAction.Scan) }),
                tint = ThemeColorsAccess.current.content.primary,
            )

            Spacer(modifier = Modifier.width(SpacingTokens.space8))
        }

        val text = stringResource(R.string.text_touch_for_other_info)

        // weight(1f, true) gives the label the space left after the spacers, icon and start
        // button, and fill makes it take that whole share.
        TimerLabel(modifier = Modifier.weight(1f, true)
            .clickable(onClick = { onClick() }), label = text)

        Spacer(modifier = Modifier.width(SpacingTokens.space8))

        // Gets the same onAction callback as the QR shortcut, so its taps reach the caller the
        // same way.
        StartButton(onAction)

        Spacer(modifier = Modifier.width(SpacingTokens.space24))
    }
}

@Composable
fun TimerLabel(
    label: String,
    modifier: Modifier,
) {
    val shape = MaterialTheme.shapes.medium
    // The caller's modifier is chained after clip, so the ripple of a clickable passed in is
    // clipped to the rounded shape. The space48 height is applied before it.
    Box(
        modifier = Modifier
            .height(SpacingTokens.space48)
            .border(1.dp, ThemeColorsAccess.current.content.outline, shape)
            .background(ThemeColorsAccess.current.container.primary, shape)
            .clip(shape)
            .then(modifier),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(text = label,
            modifier = Modifier.padding(start = SpacingTokens.space24),
            color = ThemeColorsAccess.current.content.primary,
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 20.sp)
    }
}
