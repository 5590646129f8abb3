/*
 * Renders duration shortcut chips for the time entry editor and builds the header icon they use.
 * DurationShortcutRow draws a header row, then a wrapping group of DurationText chips for 15, 30,
 * 45 and 60 minutes, plus one extra chip. Each duration chip reports its own Duration through
 * onDurationShortcutClicked. DurationText turns a Duration into a short label. timelapseIcon
 * builds a vector once and keeps it in a file-level cache for later calls.
 */
package app.startedit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.LabeledChip
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess
import java.time.Duration

// Built on first use and reused afterwards
private var cachedTimelapseIcon: ImageVector? = null

@Composable
public fun DurationText(
    duration: Duration,
    onClick: () -> Unit
) {
    // Durations strictly under one hour show whole minutes followed by one resource string; one
    // hour or more shows whole hours followed by another. Both counts truncate, so 90 minutes
    // gives "1 ", 59m59s gives "59 ", and exactly one hour takes the hour branch.
    val string = if (duration.compareTo(Duration.ofHours(1L)) < 0) {
        "${duration.toMinutes().toInt()} " + stringResource(2132018762)
    } else {
        "${duration.toHours().toInt()} " + stringResource(2132018763)
    }
    LabeledChip(string, onClick = onClick)
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
public fun DurationShortcutRow(
    modifier: Modifier,
    onDurationShortcutClicked: (Duration) -> Unit,
    onClick: (() -> Unit)?
) {
    // Remembered so the same four-item list is reused across recompositions rather than rebuilt
    // each time.
    val durations = remember {
        listOf(
            Duration.ofMinutes(15L),
            Duration.ofMinutes(30L),
            Duration.ofMinutes(45L),
            Duration.ofHours(1L)
        )
    }
    // The caller's modifier applies to the whole column, not to the header row or the chips inside
    // it.
    Column(modifier) {
        // The header holds an icon and a title. The title's weight of 1 lets it fill whatever
        // width the icon and 6 dp spacer leave.
        Row(
            Modifier.padding(start = 4.dp), 
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            content = {
                Icon(
                    modifier = Modifier.size(18.dp),
                    tint = ThemeColorsAccess.currentColors().content.primary,
                    contentDescription = null,
                    imageVector = timelapseIcon()
                )
                Spacer(Modifier.width(6.dp))
                Text(
                    modifier = Modifier.weight(1f),
                    fontSize = 16.sp,
                    color = ThemeColorsAccess.currentColors().content.secondary,
                    text = stringResource(2132017473),
                    fontWeight = FontWeight.Medium
                )
            }
        )
        Spacer(Modifier.height(SpacingTokens.space16))
        // Chips wrap onto further lines when they exceed the width, with the space8 gap both
        // between chips and between lines. The final chip calls onClick only when it is non-null,
        // and otherwise does nothing.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(SpacingTokens.space8),
            verticalArrangement = Arrangement.spacedBy(SpacingTokens.space8),
            content = {
                for (duration in durations) {
                    // The lambda captures this iteration's duration, so each chip reports its own
                    // value rather than the last one in the list.
                    DurationText(
                        duration = duration,
                        onClick = { onDurationShortcutClicked(duration) }
                    )
                }
                LabeledChip(stringResource(2132017356), onClick = { onClick?.invoke() })
            }
        )
    }
}

/**
 * Returns the cached icon when one is present. The first call builds a 24 by 24 vector with one
 * black-filled path and stores it, so later calls and recompositions share one instance.
 */
private fun timelapseIcon(): ImageVector {
    if (cachedTimelapseIcon != null) {
        return cachedTimelapseIcon!!
    }
    val icon = ImageVector.Builder(
        name = "Outlined.Timelapse",
        defaultWidth = 24.0f.dp,
        defaultHeight = 24.0f.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f
    ).apply {
        // A single path holds three closed subpaths, each started by its own moveTo.
        path(
            fill = SolidColor(Color.Black),
            pathBuilder = {
                moveTo(16.24f, 7.75f)
                curveToRelative(-1.17f, -1.17f, -2.7f, -1.76f, -4.24f, -1.76f)
                verticalLineToRelative(6.0f)
                lineToRelative(-4.24f, 4.24f)
                curveToRelative(2.34f, 2.34f, 6.14f, 2.34f, 8.49f, 0.0f)
                curveToRelative(2.34f, -2.34f, 2.34f, -6.14f, -0.01f, -8.48f)
                close()
                moveTo(12.0f, 1.99f)
                curveToRelative(-5.52f, 0.0f, -10.0f, 4.48f, -10.0f, 10.0f)
                reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
                reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
                reflectiveCurveToRelative(-4.48f, -10.0f, -10.0f, -10.0f)
                close()
                moveTo(12.0f, 19.99f)
                curveToRelative(-4.42f, 0.0f, -8.0f, -3.58f, -8.0f, -8.0f)
                reflectiveCurveToRelative(3.58f, -8.0f, 8.0f, -8.0f)
                reflectiveCurveToRelative(8.0f, 3.58f, 8.0f, 8.0f)
                reflectiveCurveToRelative(-3.58f, 8.0f, -8.0f, 8.0f)
                close()
            }
        )
    }.build()
    cachedTimelapseIcon = icon
    return icon
}
