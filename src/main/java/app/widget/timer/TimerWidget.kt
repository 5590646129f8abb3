/*
 * Renders a home-screen timer widget with Glance, choosing one of four fixed layouts from the size
 * Glance reports. provideGlance picks a state provider once, and each composition passes its
 * current value to TimerStateContent. TimerStateContent then dispatches on LocalSize: the smallest
 * size draws only the start/stop button, and the three larger sizes build a column with a title, a
 * project row, an elapsed-time display and the button. The elapsed time is a platform Chronometer
 * inside RemoteViews, so it counts on its own between updates. The two size helpers throw for any
 * size other than the three larger ones, so only the larger layouts may call them.
 */
package app.widget.timer

import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.util.TypedValue
import android.widget.RemoteViews
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.widget.RemoteViewsCompat.setTextViewTextColor
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.appwidget.AndroidRemoteViews
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import java.time.OffsetDateTime
import app.R
import app.widget3.OnboardingTrackerVariant
import app.widget3.WidgetContainer
import app.widget3.WidgetTheme
import app.widget3.WidgetState
import app.widget3.rememberWidgetState
import app.ui.notice.RenderProjectIcon
import app.ui.notice.RenderColorIcon
import app.ui.notice.WidgetStateContent
import app.ui.theme.ThemeColors
import app.ui.theme.SpacingTokens
import app.ui.palette.durationTextColor
import app.ui.palette.primaryTextColor
import app.ui.dynamic.themedColorProvider
import app.widget.colors.startButtonColor
import app.widget.colors.stopButtonColor
import app.widget.colors.widgetBackgroundColor
import app.widget.thememode.LocalWidgetThemeMode
import app.widget.thememode.WidgetThemeMode

/**
 * A widget that displays the current time entry, with a layout for each supported size.
 *
 * The small size only shows the start/stop button. The other sizes show:
 *  - the entry's description as title
 *  - the project (color dot and name) and the tags and billable icons
 *  - the elapsed time, live updated
 *  - the start/stop button
 */
class TimerWidget : GlanceAppWidget(errorUiLayout = 0) {
    /**
     * These four sizes are both the Responsive size set and the keys compared against LocalSize,
     * so a size added here needs a branch in TimerStateContent and in both helpers.
     */
    companion object {
        private val smallSize = DpSize(40.dp, 40.dp) // Start/stop button only
        private val mediumSize = DpSize(140.dp, 52.dp)
        private val largeSize = DpSize(140.dp, 90.dp)
        private val extraLargeSize = DpSize(148.dp, 120.dp)
    }

    /**
     * In Responsive mode Glance composes one layout per listed size, and LocalSize equals exactly
     * one of these values. That is what makes the equality checks below work.
     */
    override val sizeMode = SizeMode.Responsive(
        setOf(
            smallSize,
            mediumSize,
            largeSize,
            extraLargeSize
        )
    )

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // The provider is resolved once per provideGlance call, outside provideContent, so
        // recompositions reuse it instead of looking it up again.
        val stateProvider = OnboardingTrackerVariant.showProjectScreen(context).timerStateProvider()

        provideContent {
            val widgetState = rememberWidgetState(stateProvider)
            WidgetTheme {
                TimerStateContent(widgetState.value)
            }
        }
    }

    @Composable
    fun TimerStateContent(widgetState: WidgetState<TimerWidgetState>) {
        // The second argument renders loaded data and the last one supplies a circular progress
        // indicator.
        WidgetStateContent(
            widgetState,
            { data ->
                when (LocalSize.current) {
                    // The match uses exact equality with the declared sizes. Any other size falls
                    // to the empty else branch and draws nothing.
                    smallSize -> renderActionButton(data)
                    mediumSize -> renderContainer(data, mediumSize)
                    largeSize -> renderContainer(data, largeSize)
                    extraLargeSize -> renderContainer(data, extraLargeSize)
                    else -> {}
                }
            },
            { CircularProgressIndicator() }
        )
    }

    // Project, tags and billable row below the title
    @Composable
    private fun renderRow(
        projectName: String?,
        projectColor: String?,
        hasTags: Boolean,
        isBillable: Boolean,
        size: DpSize
    ) {
        // The small start padding keeps the project dot slightly inset from the title above it.
        Row(
            modifier = GlanceModifier.padding(start = 2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The project dot and name appear only when both color and name are non-null. The tag
            // and billable icons do not depend on this. For largeSize the dot is 8dp and the name
            // is 12sp.
            if (projectColor != null && projectName != null) {
                RenderProjectIcon(projectColor, selectFloatBySize(size, 6f, 8f, 10f).dp)
                // The weight lets the name take the leftover width and cut to one line, so the tag
                // and billable icons stay visible at the end of the row.
                Text(
                    text = projectName,
                    modifier = GlanceModifier.padding(start = 6.dp).defaultWeight(),
                    style = TextStyle(
                        color = ColorProvider(
                            day = ThemeColors.lightColors.text.secondary,
                            night = ThemeColors.darkColors.text.secondary
                        ),
                        fontSize = selectLongBySize(size, 11.sp, 12.sp, 15.sp)
                    ),
                    maxLines = 1
                )
                // This gap exists only when the project is shown, so the icons start flush when
                // there is no project.
                Spacer(GlanceModifier.size(4.dp))
            }

            if (hasTags) {
                Image(
                    provider = ImageProvider(R.drawable.ic_tags),
                    contentDescription = null,
                    modifier = GlanceModifier.size(selectFloatBySize(size, 11f, 12f, 16f).dp)
                )
                // The 2dp gap is added only after the tags icon, separating it from the billable
                // icon.
                Spacer(GlanceModifier.size(2.dp))
            }

            // The billable icon grows 14, 16 and 20dp across the medium, large and extra large
            // layouts.
            if (isBillable) {
                Image(
                    provider = ImageProvider(R.drawable.ic_billable),
                    contentDescription = null,
                    modifier = GlanceModifier.size(selectFloatBySize(size, 14f, 16f, 20f).dp)
                )
            }
        }
    }

    /**
     * The bottom padding comes from the spacing tokens scaled by size. Only the extra large layout
     * lets the title wrap to a second line.
     */
    @Composable
    private fun renderTitle(
        text: String,
        size: DpSize
    ) {
        Text(
            text = text,
            modifier = GlanceModifier
                .fillMaxWidth()
                .padding(
                    bottom = selectFloatBySize(
                        size,
                        SpacingTokens.extraSmall.value,
                        SpacingTokens.small.value,
                        SpacingTokens.medium.value
                    ).dp
                ),
            style = TextStyle(
                fontSize = selectLongBySize(size, 12.sp, 14.sp, 16.sp),
                color = primaryTextColor(),
                fontWeight = FontWeight.Medium
            ),
            maxLines = if (size == extraLargeSize) 2 else 1
        )
    }

    /**
     * This is used alone for the small size. A running state gets the stop color and a stopped
     * state gets the start color.
     */
    @Composable
    private fun renderActionButton(state: TimerWidgetState) {
        val isRunning = state is TimerWidgetState.Running
        val color = if (isRunning) {
            stopButtonColor(LocalContext.current)
        } else {
            startButtonColor(LocalContext.current)
        }
        RenderColorIcon(isRunning, color, 56.dp)
    }

    /**
     * A null start time means nothing is running and shows a fixed label. Otherwise it embeds a
     * ticking Chronometer through RemoteViews.
     */
    @Composable
    private fun renderElapsedTime(
        startTime: OffsetDateTime?,
        size: DpSize,
        modifier: GlanceModifier
    ) {
        if (startTime == null) {
            // Nothing is running: display a static label
            val text = LocalContext.current.getString(R.string.timer_widget_no_duration)
            Text(
                text = text,
                modifier = modifier,
                style = TextStyle(
                    fontSize = selectLongBySize(size, 14.sp, 16.sp, 18.sp),
                    color = themedColorProvider(durationTextColor(), GlanceTheme.colors.onSurface),
                    fontWeight = FontWeight.Bold
                ),
                maxLines = 1
            )
        } else {
            // The dynamic chronometer id is used only when both the theme mode is Dynamic and the
            // device is on Android 12 (S) or newer.
            val isDynamicTheme = LocalWidgetThemeMode.current == WidgetThemeMode.Dynamic
            // The RemoteViews constructor that takes a view id exists only from Android 12 (API
            // 31), so older devices inflate the whole layout instead.
            val supportsViewId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            val showChronometerId =
                if (supportsViewId && isDynamicTheme) {
                    R.id.chrono_elapsed_time_dynamic
                } else {
                    R.id.chrono_elapsed_time
                }

            // On Android 12 and newer, the id passed to the constructor must be the same id used
            // by setChronometer and the text calls below.
            val elapsedTimeText = if (supportsViewId) {
                RemoteViews(
                    LocalContext.current.packageName,
                    R.layout.layout_widget,
                    showChronometerId
                )
            } else {
                RemoteViews(
                    LocalContext.current.packageName,
                    R.layout.layout_widget
                )
            }

            elapsedTimeText.apply {
                // The chronometer base is on the elapsed-realtime clock, so the wall-clock
                // start time is shifted by the difference between both clocks.
                val currentTime = OffsetDateTime.now().toInstant().toEpochMilli()
                // elapsedRealtime counts from boot, so subtracting it from the wall clock gives
                // the wall-clock time of boot.
                val uptime = SystemClock.elapsedRealtime()
                val sinceBoot = currentTime - uptime
                // Worked example: the wall clock reads 1,000,000 ms and elapsedRealtime reads
                // 200,000 ms, so sinceBoot is 800,000. A start at 940,000 gives a base of 140,000,
                // which is 60,000 ms before now on the boot clock, so the display shows 1:00.
                val chronometerBase = startTime.toInstant().toEpochMilli() - sinceBoot

                // With format "%s" the chronometer shows its default elapsed text, and true starts
                // it counting.
                setChronometer(
                    showChronometerId,
                    chronometerBase,
                    "%s",
                    true
                )

                // Adapt the text size according to the widget size
                val textSize = when (size) {
                    // Only the three larger layouts reach this point, because renderContainer is
                    // the only caller. The else branch is never taken from here.
                    mediumSize -> 14f
                    largeSize -> 16f
                    extraLargeSize -> 20f
                    else -> throw IllegalArgumentException("Unsupported size $this")
                }
                // COMPLEX_UNIT_SP matches the sp units used by the Glance text elsewhere.
                setTextViewTextSize(showChronometerId, TypedValue.COMPLEX_UNIT_SP, textSize)

                // In dynamic mode the color is left to the chosen layout view. Otherwise a fixed
                // color resource is applied.
                if (!isDynamicTheme) {
                    setTextViewTextColor(
                        showChronometerId,
                        LocalContext.current.getColor(R.color.timer_widget_duration_text)
                    )
                }
            }

            // The RemoteViews are built on every composition, so the base is recomputed from the
            // current clocks each time.
            AndroidRemoteViews(
                remoteViews = elapsedTimeText,
                modifier = modifier
            )
        }
    }

    // Layout for the medium, large and extra large sizes
    @Composable
    private fun renderContainer(
        state: TimerWidgetState,
        size: DpSize
    ) {
        // Shared layout for medium, large and extra large. The title sits on top, a weighted
        // spacer fills the middle, and the time and button sit at the bottom.
        WidgetContainer {
            // For mediumSize this gives extraSmall vertical padding and 10dp horizontal padding.
            // The larger layouts use medium or large vertical padding and 12dp horizontal padding.
            Column(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .padding(
                        vertical = selectFloatBySize(
                            size,
                            SpacingTokens.extraSmall.value,
                            SpacingTokens.medium.value,
                            SpacingTokens.large.value
                        ).dp,
                        horizontal = selectFloatBySize(size, 10f, 12f, 12f).dp
                    )
                    .background(widgetBackgroundColor(LocalContext.current))
            ) {
                // The when has no else, so Stopped and Running cover every TimerWidgetState. A
                // description that is empty or only whitespace shows the placeholder string.
                val title = when (state) {
                    is TimerWidgetState.Stopped ->
                        LocalContext.current.getString(R.string.timer_widget_not_running)

                    is TimerWidgetState.Running -> {
                        val description = state.description
                        if (description.isBlank()) {
                            LocalContext.current.getString(R.string.timer_widget_no_description)
                        } else {
                            description
                        }
                    }
                }
                renderTitle(title, size)

                // A stopped timer has no project, tags or billable data, so the row is skipped.
                if (state is TimerWidgetState.Running) {
                    renderRow(
                        state.projectName,
                        state.projectColor,
                        state.hasTags,
                        state.isBillable,
                        size
                    )
                }

                // The weighted spacer pushes the time and button row to the bottom of the widget.
                Spacer(GlanceModifier.defaultWeight())

                Row(
                    modifier = GlanceModifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Stopped maps to null, which makes renderElapsedTime show its static label.
                    val startTime = when (state) {
                        is TimerWidgetState.Stopped -> null
                        is TimerWidgetState.Running -> state.startTime
                    }
                    // The weight gives the time display the remaining width so the button stays at
                    // the right edge.
                    renderElapsedTime(startTime, size, GlanceModifier.defaultWeight())

                    val isRunning = state is TimerWidgetState.Running
                    val color = if (isRunning) {
                        stopButtonColor(LocalContext.current)
                    } else {
                        startButtonColor(LocalContext.current)
                    }
                    // The button is 28, 36 or 48dp across the three larger layouts.
                    RenderColorIcon(isRunning, color, selectFloatBySize(size, 28f, 36f, 48f).dp)
                }
            }
        }
    }

    // Picks the value for the medium, large or extra large layout
    private fun selectFloatBySize(size: DpSize, small: Float, medium: Float, large: Float): Float {
        // The parameters small, medium and large map to the medium, large and extra large layouts.
        // smallSize throws, so only renderContainer's paths may call this.
        return when (size) {
            mediumSize -> small
            largeSize -> medium
            extraLargeSize -> large
            else -> throw IllegalArgumentException("Unsupported size $size")
        }
    }

    // Picks the value for the medium, large or extra large layout
    private fun selectLongBySize(size: DpSize, small: TextUnit, medium: TextUnit, large: TextUnit): TextUnit {
        // This is the TextUnit counterpart of selectFloatBySize, with the same mapping. It also
        // throws for smallSize or any undeclared size.
        return when (size) {
            mediumSize -> small
            largeSize -> medium
            extraLargeSize -> large
            else -> throw IllegalArgumentException("Unsupported size $size")
        }
    }
}
