/*
 * Glance home-screen widget that shows tracked-time totals as hh:mm figures beside small bar
 * charts, in four layouts tied to four responsive sizes. provideGlance loads the stats and hands
 * them to ClockFaceView, and WidgetStateContent, reached through renderWidgetState, picks a
 * render*Times layout from the size being composed. Each layout nests Rows and Columns around two
 * building blocks. renderRows turns chart points into scaled bars via ListContent,
 * ChunkRowContent, ItemRowContent and StatusIconContent. renderSummary stacks a label, a total and
 * a comparison line via DurationColumnContent. Every helper class except StatusIconContent
 * receives this widget as owner and draws through its render methods or passes it on.
 */
package app.reports.charts

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentWidth
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import appearance.widgetBackground
import colors.ColorDefaults
import com.google.android.gms.internal.measurement.W1_2
import common.WidgetContainer
import repository.WidgetRepository
import common.WidgetState
import common.dpToPx
import components.MessageText
import components.WidgetStateView
import java.time.Duration
import repository.TrackedTimeChartDataPoint
import model.TrackedTimeStats
import palette.themedColor
import theme.LocalWidgetTheme

class TimerWidget : GlanceAppWidget(0) {

    /**
     * Per-widget Glance state uses the Preferences-backed definition, while the tracked-time
     * figures themselves come from WidgetRepository in provideGlance.
     */
    override val stateDefinition = PreferencesGlanceStateDefinition
    /**
     * Responsive mode composes the content once for each of these four sizes and lets the host
     * show the best fit; LocalSize then equals one of them exactly, which WidgetStateContent
     * depends on.
     */
    override val sizeMode: SizeMode =
        SizeMode.Responsive(setOf(sizeSmall, sizeMedium, sizeLarge, sizeExtraLarge))

    companion object {
        // These heights in dp are shared by the size constants and the WidgetContainer heights of
        // the layouts: 164 for the small and medium sizes, 252 for large, and 362 for extra large.
        const val compactHeight = 164f

        const val mediumHeight = 252f

        const val largeHeight = 362f

        // Only the small size is 168dp wide; the other three share 320dp and differ only in
        // height, so both dimensions matter when LocalSize is compared.
        val sizeSmall = DpSize(168.dp, compactHeight.dp)
        val sizeMedium = DpSize(320.dp, compactHeight.dp)
        val sizeLarge = DpSize(320.dp, mediumHeight.dp)
        val sizeExtraLarge = DpSize(320.dp, largeHeight.dp)
    }

    /**
     * This is the text shown by the message renderer passed to WidgetStateView in
     * renderWidgetState.
     */
    private fun getFallbackText(context: Context): String = context.getString(R.string.notracked)

    /**
     * Prints total hours and the leftover minutes and drops seconds. For example, 1h 30m 59s gives
     * "01:30", and 26h 5m gives "26:05" because hours do not wrap at 24. %02d only pads, so 100
     * hours prints "100:00".
     */
    internal fun formatDuration(duration: Duration): String {
        val hours = duration.toHours()
        // Whole hours are subtracted first, so toMinutes returns only the 0–59 remainder for a
        // non-negative duration.
        val minutes = duration.minusHours(hours).toMinutes()
        return "%02d:%02d".format(hours, minutes)
    }

    /**
     * Bold 15sp single-line heading, used above a large total in DurationColumnContent. The colour
     * comes from themedColor with ColorDefaults.fallback() as its first argument, the same colour
     * call shared by all three text helpers.
     */
    @Composable
    fun renderLabel(text: String) {
        Text(
            text = text,
            modifier = GlanceModifier.wrapContentWidth(),
            style = TextStyle(
                color = themedColor(ColorDefaults.fallback(), W1_2.g().a(), W1_2.g().a()),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
            ),
            maxLines = 1,
        )
    }

    /**
     * Normal 12sp line that joins key and value with a colon; for example, key "Week" and value
     * "05:30" give "Week: 05:30".
     */
    @Composable
    fun renderKeyValue(key: String, value: String) {
        Text(
            text = "$key: $value",
            modifier = GlanceModifier.wrapContentWidth(),
            style = TextStyle(
                color = themedColor(ColorDefaults.fallback(), W1_2.g().a(), W1_2.g().a()),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
            ),
            maxLines = 1,
        )
    }

    /**
     * Bold single-line figure at 36sp unless a caller overrides fontSize; every call in this class
     * uses the default and passes formatDuration output.
     */
    @Composable
    fun renderTitle(
        title: String,
        fontSize: TextUnit = 36.sp,
    ) {
        Text(
            text = title,
            modifier = GlanceModifier.wrapContentWidth(),
            style = TextStyle(
                color = themedColor(ColorDefaults.fallback(), W1_2.g().a(), W1_2.g().a()),
                fontSize = fontSize,
                fontWeight = FontWeight.Bold,
            ),
            maxLines = 1,
        )
    }

    /**
     * Draws the points as bars inside a fixed width by height dp box, 192 by 46 by default, with
     * 2dp padding. Bottom alignment makes every bar rise from a common baseline.
     */
    @Composable
    fun renderRows(
        list: List<TrackedTimeChartDataPoint>,
        width: Float = 192f,
        height: Float = 46f,
    ) {
        val padding = 2f
        Row(
            modifier = GlanceModifier
                .size(width.dp, height.dp)
                .padding(padding.dp),
            verticalAlignment = Alignment.Vertical.Bottom,
        ) {
            // The bar width is computed in pixels and converted back to dp. The reduced width goes
            // through dpToPx, is divided by the point count and by 2 to leave room for the
            // equal-width spacer after each bar, is truncated to whole pixels, and is then divided
            // by display density. For example, a pixel count of 376 with 10 points gives 18.8,
            // truncated to 18, which is 9dp at density 2. The last argument becomes the scale that
            // ItemRowContent multiplies each point by. With an empty list, no bars are emitted and
            // the width goes unused.
            ChunkRowContent(
                list,
                owner = this@TimerWidget,
                (dpToPx(
                    width - padding * padding,
                    LocalContext.current,
                ).toFloat() / list.size / 2f).toInt() / LocalContext.current.resources.displayMetrics.density,
                height - padding * padding,
            )()
        }
    }

    /**
     * Draws one bar as a Box that is width dp wide and at least width dp tall, holding the current
     * theme's logo drawable, dimmed when the point is outside the active range.
     */
    @Composable
    fun renderStatusIcon(width: Float, height: Float, isInActiveRange: Boolean) {
        // Matches on the theme enum's ordinal: ordinals 0 and 2 share logo_green and 1 uses
        // logo_greenfull. Any other ordinal throws NoWhenBranchMatchedException during
        // composition, so a new theme value needs its own branch here, and reordering the enum's
        // constants changes which drawable each theme gets.
        val iconRes = when (LocalWidgetTheme.current.ordinal) {
            0 -> R.drawable.logo_green
            1 -> R.drawable.logo_greenfull
            2 -> R.drawable.logo_green
            else -> throw NoWhenBranchMatchedException()
        }

        // The box is never lower than it is wide.
        Box(
            modifier = GlanceModifier.size(width.dp, maxOf(height.dp, width.dp)),
        ) {
            // isInActiveRange becomes StatusIconContent's enabled flag, which alone decides the
            // dimming.
            StatusIconContent(iconRes, isInActiveRange)()
        }
    }

    /**
     * Adds fillMaxWidth on top of the caller's modifier and bottom-aligns a single
     * DurationColumnContent; every caller in this class passes a plain GlanceModifier.
     */
    @Composable
    fun renderSummary(
        title: String,
        firstDuration: Duration,
        subtitle: String,
        secondDuration: Duration,
        list: List<TrackedTimeChartDataPoint>,
        modifier: GlanceModifier,
    ) {
        Row(
            modifier = modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Vertical.Bottom,
        ) {
            DurationColumnContent(
                title = title,
                firstDuration = firstDuration,
                subtitle = subtitle,
                secondDuration = secondDuration,
                owner = this@TimerWidget,
            )()
        }
    }

    /**
     * Gives WidgetStateView three renderers: the loaded stats in a full-size centred box on the
     * widget background, a circular progress indicator, and the fallback message text.
     */
    @Composable
    fun renderWidgetState(widgetState: WidgetState<TrackedTimeStats>) {
        WidgetStateView(
            widgetState,
            { state ->
                Box(
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .background(widgetBackground(LocalContext.current)),
                    contentAlignment = Alignment.Center,
                ) {
                    // WidgetStateContent chooses the layout for the current responsive size from
                    // the loaded stats.
                    WidgetStateContent(state, owner = this@TimerWidget)()
                }
            },
            { CircularProgressIndicator() },
            { MessageText(getFallbackText(LocalContext.current)) },
        )
    }

    /**
     * The stats are fetched once per call, before composition begins, and the content lambda
     * captures that result instead of fetching during composition.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val state = WidgetRepository
            .getInstance(context)
            .stats()

        provideContent {
            // ClockFaceView receives the stats and this widget as owner.
            ClockFaceView(
                state = state,
                owner = this@TimerWidget,
            )()
        }
    }

    /**
     * Layout for the 320 by 164 size: today's chart on the left, a thin divider, then the "Today"
     * label and total with a "Week: hh:mm" line beneath.
     */
    @Composable
    fun renderCompactTimes(
        list: List<TrackedTimeChartDataPoint>,
        today: Duration,
        yesterday: Duration,
        thisWeek: Duration,
        lastWeek: Duration,
    ) {
        // The container is fixed at the compact height and spans the host's width.
        WidgetContainer(
            GlanceModifier
                .height(compactHeight.dp)
                .fillMaxWidth(),
        ) {
            // appWidgetBackground marks this column as the widget's background view for the
            // launcher.
            Column(modifier = GlanceModifier.appWidgetBackground()) {
                Row(
                    modifier = GlanceModifier
                        .padding(vertical = 16.dp)
                        .fillMaxHeight(),
                    verticalAlignment = Alignment.Vertical.CenterVertically,
                    horizontalAlignment = Alignment.Horizontal.CenterHorizontally,
                ) {
                    Row(
                        modifier = GlanceModifier
                            .padding(start = 8.dp)
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.Vertical.CenterVertically,
                        horizontalAlignment = Alignment.Horizontal.CenterHorizontally,
                    ) {
                        // defaultWeight lets the chart column take whatever width the divider and
                        // summary leave over.
                        Column(
                            modifier = GlanceModifier
                                .padding(8.dp)
                                .defaultWeight()
                                .fillMaxHeight(),
                            verticalAlignment = Alignment.Vertical.CenterVertically,
                            horizontalAlignment = Alignment.Horizontal.CenterHorizontally,
                        ) {
                            // The chart keeps renderRows' default 192 by 46 dp box whatever width
                            // this column gets.
                            renderRows(
                                list = list,
                            )
                        }
                        // A 2 by 16 dp black bar separates the chart from the totals.
                        Spacer(
                            modifier = GlanceModifier
                                .width(2.dp)
                                .height(16.dp)
                                .background(Color.Black),
                        )
                        renderSummary(
                            title = "Today",
                            firstDuration = today,
                            subtitle = "Week",
                            secondDuration = thisWeek,
                            list = list,
                            modifier = GlanceModifier,
                        )
                    }
                }
            }
        }
    }

    /**
     * Layout for the 168 by 164 small size: today's chart stacked above today's total, with no
     * label or comparison line.
     */
    @Composable
    fun renderSingleTimes(
        list: List<TrackedTimeChartDataPoint>,
        duration: Duration,
    ) {
        // Width is fixed at the small size's 168dp, whereas the other layouts fill the host's
        // width.
        WidgetContainer(
            GlanceModifier
                .height(compactHeight.dp)
                .width(168.dp),
        ) {
            Column(modifier = GlanceModifier.padding(12.dp)) {
                Row(
                    modifier = GlanceModifier
                        .padding(vertical = 16.dp)
                        .fillMaxHeight(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Column(
                        modifier = GlanceModifier
                            .padding(8.dp)
                            .fillMaxSize(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Row(
                            modifier = GlanceModifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // ListContent draws the chart at renderRows' default size.
                            ListContent(owner = this@TimerWidget, items = list)()
                        }
                        Row(
                            modifier = GlanceModifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            renderTitle(
                                title = formatDuration(duration),
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Layout for the 320 by 252 size: two equally weighted columns, one for today and one for this
     * week. Each column shows a chart, a large current total, and a summary that stacks the
     * previous period's label and total over a key-value line repeating the current total.
     */
    @Composable
    fun renderMediumTimes(
        list1: List<TrackedTimeChartDataPoint>,
        today: Duration,
        yesterday: Duration,
        list2: List<TrackedTimeChartDataPoint>,
        thisWeek: Duration,
        lastWeek: Duration,
    ) {
        WidgetContainer(
            GlanceModifier
                .height(mediumHeight.dp)
                .fillMaxWidth(),
        ) {
            Column(modifier = GlanceModifier.appWidgetBackground()) {
                Row(
                    modifier = GlanceModifier
                        .padding(vertical = 16.dp)
                        .fillMaxHeight(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The first column holds today's chart and total, followed by yesterday
                    // compared with today.
                    Column(
                        modifier = GlanceModifier
                            .padding(8.dp)
                            .defaultWeight()
                            .fillMaxSize(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Row(
                            modifier = GlanceModifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            ListContent(owner = this@TimerWidget, items = list1)()
                        }
                        Row(
                            modifier = GlanceModifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            renderTitle(
                                title = formatDuration(today),
                            )
                        }
                        // Renders "Yesterday", yesterday's total as a 36sp figure, then "Today:
                        // hh:mm" with today's total.
                        renderSummary(
                            title = "Yesterday",
                            firstDuration = yesterday,
                            subtitle = "Today",
                            secondDuration = today,
                            list = list1,
                            modifier = GlanceModifier,
                        )
                    }
                    // The second column mirrors the first for the week: this week's chart and
                    // total, then last week compared with this week.
                    Column(
                        modifier = GlanceModifier
                            .padding(8.dp)
                            .defaultWeight()
                            .fillMaxSize(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Row(
                            modifier = GlanceModifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            ListContent(owner = this@TimerWidget, items = list2)()
                        }
                        Row(
                            modifier = GlanceModifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            renderTitle(
                                title = formatDuration(thisWeek),
                            )
                        }
                        renderSummary(
                            title = "Last Week",
                            firstDuration = lastWeek,
                            subtitle = "This Week",
                            secondDuration = thisWeek,
                            list = list2,
                            modifier = GlanceModifier,
                        )
                    }
                }
            }
        }
    }

    /**
     * Layout for the tallest 320 by 362 size: the two columns of renderMediumTimes plus a third
     * for the month, fed by list3, thisMonth and lastMonth.
     */
    @Composable
    fun renderLargeTimes(
        list1: List<TrackedTimeChartDataPoint>,
        today: Duration,
        yesterday: Duration,
        list2: List<TrackedTimeChartDataPoint>,
        thisWeek: Duration,
        lastWeek: Duration,
        list3: List<TrackedTimeChartDataPoint>,
        thisMonth: Duration,
        lastMonth: Duration,
    ) {
        // The container uses the largest height constant and spans the host's width.
        WidgetContainer(
            GlanceModifier
                .height(largeHeight.dp)
                .fillMaxWidth(),
        ) {
            Column(modifier = GlanceModifier.appWidgetBackground()) {
                Row(
                    modifier = GlanceModifier
                        .padding(vertical = 16.dp)
                        .fillMaxHeight(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // All three columns are weighted, so they share the row width equally.
                    Column(
                        modifier = GlanceModifier
                            .padding(8.dp)
                            .defaultWeight()
                            .fillMaxSize(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Row(
                            modifier = GlanceModifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            ListContent(owner = this@TimerWidget, items = list1)()
                        }
                        Row(
                            modifier = GlanceModifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            renderTitle(
                                title = formatDuration(today),
                            )
                        }
                        renderSummary(
                            title = "Yesterday",
                            firstDuration = yesterday,
                            subtitle = "Today",
                            secondDuration = today,
                            list = list1,
                            modifier = GlanceModifier,
                        )
                    }
                    Column(
                        modifier = GlanceModifier
                            .padding(8.dp)
                            .defaultWeight()
                            .fillMaxSize(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Row(
                            modifier = GlanceModifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            ListContent(owner = this@TimerWidget, items = list2)()
                        }
                        Row(
                            modifier = GlanceModifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            renderTitle(
                                title = formatDuration(thisWeek),
                            )
                        }
                        renderSummary(
                            title = "Last Week",
                            firstDuration = lastWeek,
                            subtitle = "This Week",
                            secondDuration = thisWeek,
                            list = list2,
                            modifier = GlanceModifier,
                        )
                    }
                    // The third column holds the month chart and this month's total, then last
                    // month compared with this month.
                    Column(
                        modifier = GlanceModifier
                            .padding(8.dp)
                            .defaultWeight()
                            .fillMaxSize(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Row(
                            modifier = GlanceModifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            ListContent(owner = this@TimerWidget, items = list3)()
                        }
                        Row(
                            modifier = GlanceModifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            renderTitle(
                                title = formatDuration(thisMonth),
                            )
                        }
                        renderSummary(
                            title = "Last Month",
                            firstDuration = lastMonth,
                            subtitle = "This Month",
                            secondDuration = thisMonth,
                            list = list3,
                            modifier = GlanceModifier,
                        )
                    }
                }
            }
        }
    }
}
