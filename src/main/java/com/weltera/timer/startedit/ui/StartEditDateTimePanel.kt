/*
 * Draws a start/stop editing header as two side-by-side columns, one for EditTarget.Start and one
 * for EditTarget.End. StartEditDateTimePanel splits StartEditDateTimePanelData into two
 * DateTimePanel calls, passing each side its own time text, date text and click callbacks. The
 * EditTarget extension functions choose each column's icon, tint, label and label color. A null
 * time shows a localized prompt instead, and a null date on the End side shows a running label.
 * Previews render filled, unfilled and running states for both boolean theme parameter values.
 */
package com.weltera.timer.startedit.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weltera.common.feature.compose.common.preview.BooleanPreviewParameter
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.timer.R

@Composable
fun StartEditDateTimePanel(startEditDateTimePanelData: StartEditDateTimePanelData) {
    // SpaceAround splits the free width around the two columns, and Top alignment keeps their
    // headers level even when one column has fewer rows.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.Top,
    ) {
        DateTimePanel(
            target = EditTarget.Start,
            timeText = startEditDateTimePanelData.startTime,
            dateText = startEditDateTimePanelData.startDate,
            onTimeClicked = startEditDateTimePanelData.onStartTimeClicked,
            onDateClicked = startEditDateTimePanelData.onStartDateClicked
        )
        DateTimePanel(
            target = EditTarget.End,
            timeText = startEditDateTimePanelData.stopTime,
            dateText = startEditDateTimePanelData.stopDate,
            onTimeClicked = startEditDateTimePanelData.onStopTimeClicked,
            onDateClicked = startEditDateTimePanelData.onStopDateClicked
        )
    }
}

@Suppress("LongMethod")
@Composable
fun DateTimePanel(
    target: EditTarget,
    timeText: String?,
    dateText: String?,
    onTimeClicked: () -> Unit,
    onDateClicked: () -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // The icon-and-label header calls onTimeClicked, the same callback as the time text below
        // it, so tapping either one opens the time edit. It is shifted 3dp to the left.
        Row(
            modifier = Modifier
                .clickable { onTimeClicked() }
                .offset((-3).dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = target.iconId()),
                contentDescription = null,
                tint = target.iconTint()
            )

            Text(
                text = target.label(),
                color = target.labelColor(),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
        }
        // A null timeText falls back to the localized set_time_and_date prompt, so the time row is
        // never empty.
        val timeStringId = timeText ?: stringResource(R.string.set_time_and_date)
        Box(modifier = Modifier.clickable { onTimeClicked() }, contentAlignment = Alignment.TopStart) {
            // The font size depends on the raw timeText, not on the resolved string. The fallback
            // prompt is drawn at 16sp and a real time such as "11:11 PM" at 24sp.
            Text(
                text = timeStringId,
                modifier = Modifier.align(Alignment.Center),
                color = TogglTheme.colors.ui._090,
                fontSize = if (timeText == null) 16.sp else 24.sp,
                fontWeight = FontWeight.Bold
            )
        }
        when {
            // The first matching branch wins, so any non-null date is shown, even on the End side.
            // It is underlined in the accent color and stays at least 80dp wide while it calls
            // onDateClicked.
            dateText != null -> {
                Text(
                    text = dateText,
                    modifier = Modifier
                        .widthIn(min = 80.dp)
                        .clickable { onDateClicked() },
                    color = TogglTheme.colors.accent._100,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Center
                )
            }
            // This branch runs only when the date is null. On the End side it shows RunningLabel,
            // while a Start column with a null date gets no third row at all.
            target == EditTarget.End -> {
                RunningLabel()
            }
        }
    }
}

/**
 * Uses the same 16sp bold style as the date text, but in the muted ui._060 color and with no click
 * handler.
 */
@Composable
fun RunningLabel() {
    Text(
        text = stringResource(R.string.running),
        color = TogglTheme.colors.ui._060,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Each of these extensions tests only for Start. Any other EditTarget value gets the stop icon,
 * accent colors and stop label.
 */
fun EditTarget.iconId() = if (this == EditTarget.Start) R.drawable.ic_play else R.drawable.ic_stop

@Composable
fun EditTarget.labelColor() =
    if (this == EditTarget.Start) TogglTheme.colors.ui._090 else TogglTheme.colors.accent._120

@Composable
fun EditTarget.iconTint() =
    if (this == EditTarget.Start) TogglTheme.colors.ui._090 else TogglTheme.colors.accent.hover

@Composable
fun EditTarget.label() =
    if (this == EditTarget.Start) stringResource(R.string.start) else stringResource(R.string.stop)

/**
 * Supplies only dates. If the time fields default to null, both columns show the smaller set-time
 * prompt.
 */
@Preview
@Composable
fun StartEditDateTimePanelPreviewFilled(@PreviewParameter(BooleanPreviewParameter::class) darkMode: Boolean) {
    TogglTheme(darkMode) {
        StartEditDateTimePanel(
            StartEditDateTimePanelData(
                startDate = "Sun 5 Dec",
                stopDate = "Sun 5 Dec"
            )
        )
    }
}

@Preview
@Composable
fun StartEditDateTimePanelPreviewUnfilled(@PreviewParameter(BooleanPreviewParameter::class) darkMode: Boolean) {
    TogglTheme(darkMode) {
        StartEditDateTimePanel(
            StartEditDateTimePanelData()
        )
    }
}

/**
 * Sets start values only. If stopDate defaults to null, the End column shows RunningLabel under
 * its prompt.
 */
@Preview
@Composable
fun StartEditDateTimePanelPreviewRunning(@PreviewParameter(BooleanPreviewParameter::class) darkMode: Boolean) {
    TogglTheme(darkMode) {
        StartEditDateTimePanel(
            StartEditDateTimePanelData(
                startTime = "11:11 PM",
                startDate = "Sun 5 Dec"
            )
        )
    }
}
