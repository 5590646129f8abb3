/*
 * Renders a clickable, selectable duration card with a small heading, a rounded pill holding the
 * duration text and a clock icon, and a start-to-end time line. The pill text lives in the maxTime
 * state, and one of two sources fills it. While duration is null, ElapsedTimer counts up from
 * startTime and reports through setMaxTime. Once a duration exists, a LaunchedEffect formats it
 * instead. Start and end labels use the 12- or 24-hour format chosen in the user preferences.
 */
package app.startedit.wheel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.timeentry2.UserPreferences
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess
import app.timer.ElapsedTimer
import java.time.Duration
import java.time.OffsetDateTime
import java.util.Locale

@Composable
fun DurationClockFace(
    modifier: Modifier,
    startTime: OffsetDateTime,
    duration: Duration?,
    isSelected: Boolean,
    preferences: UserPreferences,
    onClick: () -> Unit

) {
    val useTwentyFourHourClock = preferences.twentyFourHourClockEnabled

    val format = if (useTwentyFourHourClock) TwentyFourHourFormat  else TwelveHourFormat
    val startLabel = format.format(startTime.asLocalTime)
    // Null whenever end() gives no end time; ?.let then skips formatting and the bottom line falls
    // back to an ellipsis.
    val endTimeLabel = (startTime.end(duration))?.let {
        format.format(it.asLocalTime)
    }

    // Use dynamic colors for text
    val contentColor = if (isSelected) ThemeColorsAccess.currentColors().timer.selectedText
    else ThemeColorsAccess.currentColors().timer.unselectedText

    // Starts empty, so the pill is blank until the timer callback or the effect below first writes
    // a value.
    val (maxTime, setMaxTime) = remember { mutableStateOf("") }

    val formatter = LocalStateProvider.timeSaver.current
    val durationFormat = preferences.durationFormat

    Column(
        modifier = modifier.selectableClick(isSelected, onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = stringResource(R.string.duration).uppercase(Locale.ROOT),
            color = contentColor,
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
        )

        val verticalSpacing = SpacingTokens.medium + SpacingTokens.small
        Spacer(Modifier.height(verticalSpacing))

        Row(
            modifier = Modifier
                .background(ThemeColorsAccess.currentColors().timer.background, MaterialTheme.shapes.large)
                .padding(
                    horizontal = 6.dp,
                    vertical = 4.dp
                )
        ) {
            var fontSize by remember { mutableStateOf(24.sp) }
            // fontSize starts at 24sp and loses 10% on each layout that overflows one line (24 →
            // 21.6 → 19.44sp), and each change lays the text out again until it fits. Nothing here
            // raises the size again, so a later, shorter text keeps the reduced size.
            Text(
                text = maxTime,
                modifier = Modifier.weight(1f),
                color = contentColor,
                fontSize = fontSize,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                maxLines = 1,
                // Shrink the text until it fits on one line
                onTextLayout = remember {
                    { result: TextLayoutResult ->
                        if (result.hasVisualOverflow) fontSize = fontSize * 0.9f
                    }
                }
            )

            Spacer(Modifier.width(4.dp))

            // Decorative only: a null contentDescription leaves it out of accessibility services.
            Icon(
                painter = painterResource(R.drawable.ic_clock),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .background(ThemeColorsAccess.currentColors().timeWheel.handle, CircleShape)
                    .padding(4.dp)
                    .align(Alignment.CenterVertically),
                tint = contentColor
            )
        }

        Spacer(Modifier.height(verticalSpacing))

        // The end label shows only when duration is set, for example "9:00 - 9:25"; while the
        // timer runs the line reads "9:00 - ..." even if an end label was computed.
        Text(
            text = "$startLabel - ${endTimeLabel.takeIf { duration != null } ?: "..."}",
            color = contentColor,
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
        )
    }

    // Exactly one source writes maxTime in each composition: either the live counter or the fixed
    // formatted duration.
    if (duration == null) {
        ElapsedTimer(
            startTime,
            format = durationFormat,
            onElapsedChange = setMaxTime,
            alwaysShowSeconds = true
        )
    } else {
        // Keyed on duration, so the text is reformatted only when the duration value changes.
        LaunchedEffect(duration) {
            setMaxTime(formatter.format(duration, durationFormat, true))
        }
    }
}
