/*
 * Shows the bottom bar for a running time entry: a ticking duration, the description, a project
 * and client line with billable and tag icons, and a stop button. RunningTimerBottomBar formats a
 * starting duration once, keeps it in remembered state and lets UpdateDurationEffect replace it
 * through a setter lambda, so TimerText only reads that state. The description and project helpers
 * fall back to string resources when text or the project is missing. The project dot's color is
 * run through adjustForUserTheme, while the text and icons use TogglTheme colors. Two previews
 * render one long sample entry, with and without a client.
 */
package com.weltera.timer.running.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weltera.common.extensions.adjustForUserTheme
import com.weltera.common.feature.compose.common.Circle
import com.weltera.common.feature.compose.common.timer.TimerText
import com.weltera.common.feature.compose.common.timer.UpdateDurationEffect
import com.weltera.common.feature.compose.common.timer.formattedDuration
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_0_5
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.common.feature.compose.theme.grid_3
import com.weltera.common.feature.formatting.DurationFormatter
import time.SystemTimeService
import time.TimeService
import app.timeentry2.DurationFormat
import com.weltera.timer.R
import com.weltera.timer.common.domain.ProjectData
import com.weltera.timer.common.domain.TimeEntryData
import com.weltera.timer.running.domain.RunningTimeEntryAction
import java.time.Duration
import java.time.OffsetDateTime

/**
 * Requires an entry with a non-null startTime and throws IllegalStateException otherwise; dispatch
 * goes only to StopButton and defaults to a no-op.
 */
@Composable
internal fun RunningTimerBottomBar(
    currentTimeEntryState: TimeEntryData,
    modifier: Modifier = Modifier,
    dispatch: (RunningTimeEntryAction) -> Unit = {},
    timeService: TimeService,
    durationFormatter: DurationFormatter?
) {
    // Rejects entries without a start time before any duration is formatted or any UI is emitted.
    if (currentTimeEntryState.startTime == null) {
        throw IllegalStateException("startTime is null")
    }
    val duration = formattedDuration(
        currentTimeEntryState.startTime,
        currentTimeEntryState.duration,
        currentTimeEntryState.durationFormat,
        timeService,
        durationFormatter,
        currentTimeEntryState.durationToCountDownFrom
    )
    // remember has no keys, so the starting value is taken only on first composition. Later
    // recompositions compute duration again but do not reset elapsedDuration; after that only the
    // setter passed to UpdateDurationEffect changes it.
    var elapsedDuration by remember {
        mutableStateOf(duration)
    }
    TimerBottomBarHolder(isRunning = true, modifier = modifier) {
        // Receives the same entry fields and formatter as the formattedDuration call above and
        // reports results through setElapsedDuration, which recomposes TimerText.
        UpdateDurationEffect(
            startTime = currentTimeEntryState.startTime,
            duration = currentTimeEntryState.duration,
            durationFormat = currentTimeEntryState.durationFormat,
            setElapsedDuration = { elapsedDuration = it },
            timeService = timeService,
            formatter = durationFormatter,
            durationToCountDownFrom = currentTimeEntryState.durationToCountDownFrom
        )
        // weight(1f) gives the text column all row width left after the fixed spacers and the stop
        // button, so long text is cut off with an ellipsis instead of pushing the button out.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = grid_2, end = grid_1, bottom = grid_2),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TimerText(elapsedDuration)
            TimeEntryDescription(currentTimeEntryState)
            Spacer(Modifier.width(grid_0_5))
            ProjectInformationTextWithIcons(currentTimeEntryState)
        }
        Spacer(Modifier.width(grid_3))
        StopButton(dispatch)
        Spacer(Modifier.width(grid_1))
    }
}

@Composable fun TimeEntryDescription(timeEntryData: TimeEntryData, fontSize: TextUnit = 16.sp, maxLines: Int = 1) {
    // Only an empty description falls back: "" shows the no_description resource, while a blank "
    // " is shown as it is.
    val descriptionText = timeEntryData.description.takeIf { it.isNotEmpty() } ?: stringResource(R.string.no_description)
    Text(
        text = descriptionText,
        color = TogglTheme.colors.ui._100,
        fontSize = fontSize,
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines
    )
}

@Composable
fun ProjectInformationText(timeEntryData: TimeEntryData, modifier: Modifier = Modifier) {
    val textColor = TogglTheme.colors.ui._100
    // An empty color string is treated like a missing project or color, and the dot then takes the
    // text color.
    val projectColorString = timeEntryData.project?.color?.takeIf { it.isNotEmpty() }
    val projectColor =
        if (projectColorString == null) {
            textColor
        } else {
            val color = adjustForUserTheme(projectColorString, LocalContext.current)
            Color(color)
        }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ProjectDot(projectColor)
        Spacer(Modifier.width(grid_1))
        // With weight 0.5 and fill false, the project and client names split the leftover width
        // when both are long and stay narrow when short. Without a client this is the only
        // weighted child, so it may take all the leftover width.
        Text(
            text = getProjectName(timeEntryData),
            modifier = Modifier.weight(0.5f, false),
            color = textColor,
            fontSize = 15.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // Added even when no client follows.
        Spacer(Modifier.width(grid_0_5))
        val clientName = timeEntryData.project?.clientName
        if (clientName != null) {
            ClientDot()
            Spacer(Modifier.width(grid_0_5))
            Text(
                text = clientName,
                modifier = Modifier.weight(0.5f, false),
                color = textColor,
                fontSize = 15.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

@Composable
internal fun ProjectInformationTextWithIcons(timeEntryData: TimeEntryData) {
    // Icons use the ui._050 tint while the text next to them uses ui._100.
    val imageColorTint = ColorFilter.tint(TogglTheme.colors.ui._050)

    Row(
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Filling weight makes the project text take every bit of width the icons leave, which
        // keeps the icons pinned at the right end.
        ProjectInformationText(
            timeEntryData,
            Modifier.weight(1f, fill = true)
        )
        // One gap comes before whichever icons appear, and there is none when neither icon is
        // shown.
        if (timeEntryData.billable || timeEntryData.hasTags) {
            Spacer(Modifier.width(grid_0_5))
        }
        if (timeEntryData.billable) {
            Image(
                painter = painterResource(R.drawable.ic_billable_centered),
                contentDescription = stringResource(id = R.string.billable),
                modifier = Modifier.size(18.dp),
                colorFilter = imageColorTint
            )
        }
        if (timeEntryData.hasTags) {
            Image(
                painter = painterResource(R.drawable.ic_tag),
                contentDescription = stringResource(id = R.string.description_tag),
                modifier = Modifier.size(18.dp),
                colorFilter = imageColorTint
            )
        }
    }
}

@Composable
private fun ProjectDot(color: Color) {
    Circle(size = 8.dp, color = color)
}

@Composable
private fun ClientDot() {
    val textColor = TogglTheme.colors.ui._100
    Circle(size = 4.dp, color = textColor)
}

@Composable
private fun getProjectName(data: TimeEntryData): String {
    // Project "Design" with task "Mockups" gives "Design: Mockups", and a null task gives
    // "Design". A null project or a null name gives the no_project resource.
    return data.project?.name?.let { name ->
        val taskName = data.project.taskName?.let { ": $it" } ?: ""
        "$name$taskName"
    } ?: stringResource(R.string.no_project)
}

/**
 * The start time is 64 minutes before the preview renders, and the long strings exercise the
 * ellipsis paths for the description, project and client.
 */
val previewTimeEntryData = TimeEntryData(
    "Very longongondafjldkfj daslfjdalsj fldksjfldsjfl",
    OffsetDateTime.now().minusMinutes(64),
    null,
    ProjectData("A project with a long long longognodfalkjdslfdjsl", "#fafa00", "Clienenenoefdja", "tadskfjalskjfdlsj"),
    DurationFormat.Improved,
    true,
    true,
    Duration.ofMinutes(10),
    false
)

@Preview
@Composable
fun PreviewRunningTimerBottomBar() {
    // Passes a null durationFormatter and a SystemTimeService to formattedDuration and
    // UpdateDurationEffect.
    RunningTimerBottomBar(
        previewTimeEntryData,
        dispatch = {},
        timeService = SystemTimeService(), durationFormatter = null
    )
}

@Preview
@Composable
fun PreviewRunningTimerBottomBarNoClient() {
    // Swaps in a project with a null client and a null task, so the client dot and text are
    // skipped and the project name has no ": task" suffix.
    RunningTimerBottomBar(
        previewTimeEntryData.copy(
            project = ProjectData(
                "fdkljajfdklsafjdlks jfdlskajfldks ajf ldksjfldksajf",
                "#ff0000",
                clientName = null,
                taskName = null
            )
        ),
        dispatch = {},
        timeService = SystemTimeService(), durationFormatter = null
    )
}
