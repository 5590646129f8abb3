/*
 * Renders a home-screen app widget with Jetpack Glance that shows billable state at two responsive
 * sizes. provideGlance resolves the preferences and analytics dependencies and hands them, with
 * this widget instance, to BillableWidgetRoot. showWidgetState branches on the size being
 * composed: SMALL_SIZE goes through showCompact into a Column built by showLarge, and LARGE_SIZE
 * goes to showSmall's Row. The showTitle, showSubtitle, showLabel and showLogo helpers supply
 * shared text styles and a divider, and updateRemoteViews nests composable content inside an XML
 * RemoteViews layout.
 */
package app.widget.billable

import android.content.Context
import android.widget.RemoteViews
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.AndroidRemoteViews
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import app.widget.action.openAppAction
import app.widget.color.themedColor
import app.widget3.LoadState
import app.widget.common.WidgetContainer
import app.widget.common.appComponents
import app.widget.common.fontSizeFor
import app.widget.dimens.RowVerticalPadding
import app.widget.dimens.TextVerticalPadding
import app.widget.loading.LoadableContent
import app.widget.palette.dividerColor
import app.widget.palette.subtitleColor
import app.widget.palette.titleColor
import app.widget.theme.widgetColors
import app.widgets.BillableWidgetState

class BillableWidget: GlanceAppWidget(0) {

    companion object {

        private val SMALL_SIZE = DpSize(140.dp, 110.dp)

        private val LARGE_SIZE = DpSize(300.dp, 110.dp)
    }

    /**
     * Responsive mode composes the content once for each DpSize in this set and exposes that exact
     * size through LocalSize, so the equality checks in showWidgetState can match it.
     */
    override val sizeMode = SizeMode.Responsive(setOf(SMALL_SIZE, LARGE_SIZE))

    /**
     * Dependencies are fetched before provideContent so the content lambda only captures them and
     * does no lookup itself.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val components = appComponents(context)
        val dataStore = components.preferences
        val widgetRepository = components.analytics
        provideContent {
            BillableWidgetRoot(
                dataStore = dataStore,
                widgetRepository = widgetRepository,
                widget = this,
            )
        }
    }

    /**
     * An empty set draws nothing, not even the divider. One amount becomes a single title line.
     * Two or more, e.g. label "Rate" with {"10", "20"}, produce "Rate: 10" and "Rate: 20" inside
     * the default billable_widget RemoteViews container. The divider follows when title is true.
     */
    @Composable
    internal fun showAmounts(label: String, amounts: Set<String>, title: Boolean = true) {
        if (amounts.isNotEmpty()) {
            if (amounts.size > 1) {
                updateRemoteViews {
                    amounts.forEach {
                        showTitle("$label: $it")
                    }
                }
            } else {
                showTitle("$label: ${amounts.first()}")
            }
            if (title) showLogo()
        }
    }

    /**
     * Only the first lambda passed to LoadableContent draws anything; the three trailing lambdas
     * are empty.
     */
    @Composable
    internal fun showWidgetState(state: LoadState<BillableWidgetState>) {
        LoadableContent(
            state,
            {
                val size = LocalSize.current
                // A size equal to neither constant falls through both checks and draws nothing.
                // Under Responsive mode, only sizes from the set are composed.
                if (size == SMALL_SIZE) {
                    showCompact(it)
                } else if (size == LARGE_SIZE) {
                    showSmall(it)
                }
            },
            {},
            {},
            {},
        )
    }

    // A 1dp high, full-width line.
    @Composable
    fun showLogo() {
        Box(
            modifier = GlanceModifier
                .height(1.dp)
                .background(themedColor(dividerColor, widgetColors().outline, widgetColors().outline))
                .fillMaxWidth()
        ) {}
    }

    @Composable
    private fun showCompact(state: BillableWidgetState) {
        // The container is fixed at 168dp high, independent of the 110dp height declared in the
        // size constants.
        WidgetContainer(GlanceModifier.height(168.dp).fillMaxWidth()) {
            // Padding and the open-app click are built here but applied by showLarge to its
            // Column, so a tap anywhere in the padded area opens the app.
            val modifier = GlanceModifier
                .padding(horizontal = 12.dp, vertical = RowVerticalPadding)
                .clickable(openAppAction(LocalContext.current))
            showLarge(state, modifier)
        }
    }

    @Composable
    private fun showSmall(state: BillableWidgetState) {
        WidgetContainer(GlanceModifier.height(168.dp).fillMaxWidth()) {
            Row(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .padding(horizontal = 12.dp, vertical = RowVerticalPadding)
                    .clickable(openAppAction(LocalContext.current))
            ) {
                // The widget instance itself is passed, so RowContent receives the same object
                // whose public helpers are declared here.
                RowContent(state, this@BillableWidget)
            }
        }
    }

    @Composable
    private fun showLarge(state: BillableWidgetState, modifier: GlanceModifier) {
        val context = LocalContext.current
        Column(modifier = modifier) {
            BillableColumnContent(this@BillableWidget, context, state)
        }
    }

    /**
     * Builds the same padded Column shape as showLarge, but fills it with
     * BillableWidgetRootContent instead of BillableColumnContent.
     */
    @Composable
    private fun showBillable(
        state: BillableWidgetState,
        modifier: GlanceModifier,
    ) {
        val context = LocalContext.current
        Column(modifier = modifier) {
            BillableWidgetRootContent(this@BillableWidget, context, state)
        }
    }

    @Composable
    private fun showTitle(text: String) {
        val style = TextStyle(
            color = themedColor(titleColor, widgetColors().secondary, widgetColors().secondary),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
        )
        Text(text, modifier = GlanceModifier.padding(vertical = TextVerticalPadding), style = style)
    }

    @Composable
    fun showSubtitle(text: String) {
        val style = TextStyle(
            color = themedColor(subtitleColor, widgetColors().primary, widgetColors().primary),
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
        )
        Text(text, style = style)
    }

    @Composable
    fun showLabel(text: String) {
        // Light and dark colors are fixed literals, while the middle argument follows the theme's
        // primary color. The font size is derived from the character count through fontSizeFor.
        val style = TextStyle(
            color = themedColor(
                ColorProvider(Color(0xFFEA9D28)),
                widgetColors().primary,
                ColorProvider(Color(0xFFD3840B)),
            ),
            fontSize = fontSizeFor(text.length),
            fontWeight = FontWeight.Bold,
        )
        Text(text, modifier = GlanceModifier.padding(top = 12.dp, bottom = 6.dp), style = style)
    }

    /**
     * isCompact selects which of the two layouts backs the view. Content is added into the view
     * with id root_widget, so that id must exist in whichever layout is chosen. showAmounts calls
     * this without isCompact, so it always gets billable_widget.
     */
    @Composable
    fun updateRemoteViews(isCompact: Boolean = false, content: @Composable () -> Unit) {
        val remoteViews = if (isCompact) {
            RemoteViews(LocalContext.current.packageName, R.layout.billable_widget_24)
        } else {
            RemoteViews(LocalContext.current.packageName, R.layout.billable_widget)
        }
        AndroidRemoteViews(
            remoteViews = remoteViews,
            containerViewId = R.id.root_widget,
            content = content
        )
    }
}
