/*
 * Glance widget that draws the week's breakdown by project. provideGlance builds a state provider
 * from the app's singletons, collects its flow and hands each state to LoadableContent, which
 * picks the loaded content or a status view. renderContent lays out the loaded content by the
 * current responsive size: small and large stack the donut over the legend, and medium puts them
 * side by side. The donut is painted into a bitmap and shown as an image. The legend rows come
 * from LegendLazyListBuilder, which is given this widget.
 */
package app.widgets.reports

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.provideContent
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import app.widget.action.openAppAction
import app.widget.common.WidgetContainer
import app.widget.common.appComponents
import app.widget.loading.LoadableContent
import app.widget.theme.widgetColors
import app.widget3.LoadState
import app.widget3.WidgetTheme
import app.widgets.ReportsSummaryWidgetState
import com.weltera.app.R
import reporting.DonutChartLegendInfo

/**
 * The reports summary widget: this week's tracked time by project, as a donut and its legend
 * (project, share and duration), from what ReportsSummaryWidgetWorker fetched.
 */
class ReportsSummaryWidget : GlanceAppWidget(0) {

    companion object {
        /**
         * The three sizes Glance lays the widget out for. provideGlance and renderContent compare
         * LocalSize against these exact values.
         */
        val SMALL_SIZE = DpSize(110.dp, 110.dp)
        val MEDIUM_SIZE = DpSize(250.dp, 110.dp)
        val LARGE_SIZE = DpSize(250.dp, 250.dp)
    }

    /**
     * In responsive mode Glance composes the widget for each listed size and reports that listed
     * size through LocalSize, so the equality checks below hold.
     */
    override val sizeMode = SizeMode.Responsive(setOf(SMALL_SIZE, MEDIUM_SIZE, LARGE_SIZE))

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val components = appComponents(context)
        // Built once per provideGlance run, outside the composition, from the preferences and the
        // repository.
        val stateProvider = ReportsWidgetStateProvider(components.preferences, components.analytics)
        provideContent {
            // remember keeps one flow across recompositions. Until the flow first emits, the state
            // is an Uninitialized that has not failed.
            val state = remember { stateProvider.flow() }.collectAsState(LoadState.Uninitialized(false))
            WidgetTheme {
                LoadableContent(
                    state.value,
                    { data ->
                        WidgetContainer(GlanceModifier.fillMaxSize().clickable(openAppAction(LocalContext.current))) {
                            // isExpanded is true only at the large size, and tapping anywhere on
                            // the card opens the app.
                            renderContent(data, LocalSize.current == LARGE_SIZE)
                        }
                    },
                    {
                        // The slot gets no argument, so it reads the outer state again. Only a
                        // failed load shows the refresh button, and a pending one shows the status
                        // view.
                        val failed = (state.value as? LoadState.Uninitialized)?.failedToLoad == true
                        if (failed) ReportsWidgetComposables.refreshButtonContent() else ReportsWidgetComposables.statusContent()
                    },
                    { ReportsWidgetComposables.statusContent() },
                    ReportsWidgetComposables.messageContent,
                )
            }
        }
    }

    /** The title and the week it covers; the week is left out where [enabled] is false (the small size). */
    @Composable
    fun renderHeader(enabled: Boolean) {
        // The title is always drawn; renderContent passes false only at the small size, which
        // drops the week line.
        val context = LocalContext.current
        Text(
            context.getString(R.string.reports),
            style = TextStyle(color = widgetColors().onSurface, fontSize = 15.sp, fontWeight = FontWeight.Medium),
        )
        if (enabled) {
            Text(
                context.getString(R.string.billable_widget_this_week),
                style = TextStyle(color = widgetColors().secondary, fontSize = 12.sp),
            )
        }
    }

    /** The header, the donut and the legend: beside the donut in the wide size, else under it. */
    @Composable
    fun renderContent(data: ReportsSummaryWidgetState, isExpanded: Boolean) {
        // True only when Glance lays out for exactly 110 by 110 dp.
        val small = LocalSize.current == SMALL_SIZE
        Column(modifier = GlanceModifier.fillMaxSize().padding(12.dp)) {
            renderHeader(!small)
            // Small and large stack the donut above the legend with top padding. Only medium,
            // which is wide but short, puts them in a row with start padding.
            if (small || isExpanded) {
                renderPieChart(data, isExpanded)
                renderReportList(GlanceModifier.padding(top = 8.dp), data.reportProjectsLegends, isExpanded)
            } else {
                Row {
                    renderPieChart(data, isExpanded)
                    renderReportList(GlanceModifier.padding(start = 12.dp), data.reportProjectsLegends, isExpanded)
                }
            }
        }
    }

    /** The donut of the week's slices, drawn as an image (a widget has no canvas of its own). */
    @Composable
    fun renderPieChart(data: ReportsSummaryWidgetState, isExpanded: Boolean) {
        // Side of the donut in dp: 96 at the large size and 72 otherwise.
        val side = if (isExpanded) 96 else 72
        // The bitmap has two pixels per dp of the image's side, for example 144 by 144 pixels for
        // a 72 dp donut, and is scaled to fit.
        val bitmap = Bitmap.createBitmap(side * 2, side * 2, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The ring is 40 percent of side, in pixels: 28.8 pixels at side 72, which is a fifth of
        // the 144-pixel bitmap.
        val stroke = side * 0.4f
        // A stroke is centred on its path, so the oval is inset by half the stroke. At side 72 it
        // runs from 14.4 to 129.6 pixels, and the ring just reaches the bitmap's edges.
        val bounds = RectF(stroke / 2, stroke / 2, side * 2 - stroke / 2, side * 2 - stroke / 2)
        data.donutSlices.forEach { slice ->
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = stroke
                color = parseColor(slice.color)
            }
            // Canvas angles start at three o'clock and run clockwise, so subtracting 90 starts the
            // slices at twelve. useCenter false draws open arcs, which form a ring instead of
            // wedges.
            canvas.drawArc(bounds, slice.startAngle - 90f, slice.sweepAngle, false, paint)
        }
        // Given no content description, so accessibility services have no text to announce for the
        // chart.
        Image(
            provider = ImageProvider(bitmap),
            contentDescription = null,
            modifier = GlanceModifier.size(side.dp).padding(top = 8.dp),
        )
    }

    /** The legend, one row per project. */
    @Composable
    fun renderReportList(modifier: GlanceModifier, legend: List<DonutChartLegendInfo>, isExpanded: Boolean) {
        // LegendLazyListBuilder receives the entries, this widget and the size flag.
        LazyColumn(modifier = modifier, content = LegendLazyListBuilder(legend, this, isExpanded))
    }

    /** A legend row's project name in its colour; [isExpanded] gives it the larger type. */
    @Composable
    fun renderReportTitle(legendEntry: DonutChartLegendInfo, isExpanded: Boolean) {
        // maxLines keeps each name to one line. The project's hex colour goes through parseColor,
        // so a bad value shows grey.
        Text(
            legendEntry.projectName,
            maxLines = 1,
            style = TextStyle(
                color = ColorProvider(androidx.compose.ui.graphics.Color(parseColor(legendEntry.projectColorHex))),
                fontSize = if (isExpanded) 14.sp else 12.sp,
                fontWeight = FontWeight.Medium,
            ),
        )
    }

    /** A legend row's share of the week and its tracked time. */
    @Composable
    fun renderReport(legendEntry: DonutChartLegendInfo) {
        // Prints percentage and duration exactly as the legend entry holds them; nothing is
        // formatted here.
        Text(
            "${legendEntry.percentage} · ${legendEntry.duration}",
            style = TextStyle(color = widgetColors().secondary, fontSize = 12.sp),
        )
    }

    /**
     * Color.parseColor throws on a string it cannot read. runCatching turns that, or any other
     * failure, into grey, so one bad colour still lets the donut and the legend draw.
     */
    private fun parseColor(hex: String): Int =
        runCatching { android.graphics.Color.parseColor(hex) }.getOrDefault(android.graphics.Color.GRAY)
}
