/*
 * Picture-in-picture timer UI. PiPTimerBar collects the mapped time entry from
 * RunningTimeEntryViewModel and shows either a stopped message or the running bar, and it logs an
 * analytics event when it enters composition. The running bar measures its space with
 * BoxWithConstraints and picks one of three fixed bar sizes. selectByBarSize then scales each text
 * to that size. The duration text starts from DurationText and is then kept current by
 * DurationTicker through a remembered state setter.
 */
package app.timer.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.duration.DurationLabel
import app.duration.DurationText
import app.duration.DurationTicker
import app.flow.collectAsLifecycleState
import app.locals.LocalAnalyticsClient
import app.locals.LocalDurationFormatter
import app.locals.LocalTimeService
import app.mapping.TimeEntryDataMapper
import app.state.timeEntryDataFlow
import app.timer2.TimeEntryData
import app.ui.theme.Spacing
import app.ui.theme.ThemeColorsAccess
import com.weltera.common.feature.services.analytics.AnalyticsEvent
import kotlin.math.ceil
import timer.ui.RunningTimeEntryViewModel

/**
 * The three bar sizes in dp. barSize tries them from largest to smallest, and selectByBarSize
 * matches a size against these values by equality.
 */
val smallSize = DpSize(140.dp, 52.dp)
val mediumSize = DpSize(140.dp, 90.dp)
val largeSize = DpSize(148.dp, 120.dp)

@Composable
fun PiPRunningTimerBar(timeEntryData: TimeEntryData) {
    // Without a start time nothing is drawn at all. PiPTimerBar already sends this case to the
    // stopped bar.
    if (timeEntryData.startTime == null) return
    val durationFormatter = LocalDurationFormatter.current
    val timeService = LocalTimeService.current
    val headerText =
        DurationText(
            startTime = timeEntryData.startTime,
            stopTime = timeEntryData.stopTime,
            timerType = timeEntryData.timerType,
            timeService = timeService,
            durationFormatter = durationFormatter,
            durationToCountDownFrom = timeEntryData.durationToCountDownFrom,
        )
    // The remember has no keys, so headerText only seeds the state on first composition. After
    // that, the setter passed to DurationTicker is what changes the shown text.
    val (durationText, setDurationText) = remember { mutableStateOf(headerText) }
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize().background(ThemeColorsAccess.currentColors().background.surface),
    ) {
        val availableSize = DpSize(maxWidth, maxHeight)
        // Largest bar size that fits into the available space, with one dp of tolerance.
        val barSize =
            listOf(largeSize, mediumSize, smallSize).firstOrNull {
                // Example: 147.2 × 119.4 dp gives 148 + 1 = 149 > 148 and 120 + 1 = 121 > 120, so
                // largeSize is chosen. At 139 dp wide, 140 > 140 fails for every size, so the
                // elvis falls back to smallSize.
                ceil(availableSize.width.value) + 1 > it.width.value &&
                    ceil(availableSize.height.value) + 1 > it.height.value
            } ?: smallSize
        DurationTicker(
            startTime = timeEntryData.startTime,
            stopTime = timeEntryData.stopTime,
            timerType = timeEntryData.timerType,
            onDurationTextChange = setDurationText,
            timeService = timeService,
            durationFormatter = durationFormatter,
            durationToCountDownFrom = timeEntryData.durationToCountDownFrom,
        )
        Column(
            modifier = Modifier.fillMaxSize().padding(Spacing.adaptive(Spacing.large, Spacing.medium)),
            verticalArrangement = Arrangement.Center,
        ) {
            // The font is 14, 16 or 18 sp for the small, medium or large bar. The fixed prefix is
            // added only for pomodoro entries.
            DurationLabel(
                text = if (timeEntryData.isPomodoro) "\uD83C\uDF45 $durationText" else durationText,
                fontSize = selectByBarSize(barSize, 14.sp, 16.sp, 18.sp),
            )
            TimeEntryDescription(
                timeEntryData,
                selectByBarSize(barSize, 12.sp, 14.sp, 16.sp),
                if (availableSize == largeSize) 2 else 1,
            )
            Spacer(modifier = Modifier.size(Spacing.small))
            TimeEntryDetails(
                timeEntryData,
                Modifier.fillMaxWidth(),
                selectByBarSize(barSize, 11.sp, 12.sp, 15.sp),
                availableSize.height > largeSize.height + 40.dp,
            )
        }
    }
}

@Composable
fun PiPStoppedTimerBar() {
    Box(
        modifier =
            Modifier.fillMaxSize()
                .background(ThemeColorsAccess.currentColors().background.surface)
                .padding(Spacing.medium),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(app.R.string.timer_stopped),
            color = ThemeColorsAccess.currentColors().text.primary,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun PiPTimerBar(
    viewModel: RunningTimeEntryViewModel = hiltViewModel(),
    mapper: TimeEntryDataMapper = remember { TimeEntryDataMapper() },
) {
    // The flow is keyed on mapper and viewModel, so it is rebuilt only when one of them changes. A
    // fresh flow on every recomposition would restart collection.
    val dataFlow = remember(mapper, viewModel) { timeEntryDataFlow(viewModel, mapper) }
    val timeEntryData = dataFlow.collectAsLifecycleState(context = null).value
    // A null entry and an entry without a start time both show the stopped bar.
    if (timeEntryData?.startTime == null) {
        PiPStoppedTimerBar()
    } else {
        PiPRunningTimerBar(
            timeEntryData,
        )
    }
    val analytics = LocalAnalyticsClient.current
    // The Unit key makes this run once each time the bar enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        analytics.track(AnalyticsEvent("PiPAppeared", emptyMap()))
    }
}

/** Picks the value matching [size]; any other size falls back to [small]. */
internal fun selectByBarSize(
    size: DpSize,
    small: TextUnit,
    medium: TextUnit,
    large: TextUnit,
): TextUnit =
    when (size) {
        // barSize in PiPRunningTimerBar is always one of these three values, so the else branch
        // only serves other callers.
        smallSize -> small
        mediumSize -> medium
        largeSize -> large
        else -> small
    }
