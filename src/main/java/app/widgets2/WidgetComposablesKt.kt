/*
 * Builds Glance widget pieces for a list of time entry suggestions. widgetList places each entry
 * in a lazy column through WidgetListItem, which draws a clickable widgetRow and then a divider.
 * Each row gives its remaining width to widgetEntryCard and ends with a fixed chevron box. The
 * card shows the description over a detail line drawn by WidgetEntryRow.
 */
package app.widgets2

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.itemsIndexed
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.FontStyle
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import app.R
import app.ui.theme.SpacingTokens
import app.widget.colors.primaryTextColor
import app.widget.colors.secondaryTextColor
import app.widgets.TimeEntrySuggestion

// Thin full-width divider line between list rows.
@Composable
fun previewWidget() {
    Spacer(GlanceModifier.fillMaxWidth().height(1.dp).background(ColorProvider(2131100576)))
}

// Fixed-width trailing icon area of a row.
@Composable
fun previewWidgetList() {
    Box(
        modifier = GlanceModifier.fillMaxHeight().width(44.dp),
        contentAlignment = Alignment.Center
    ) {
        // A null content description marks the chevron as decorative for accessibility services.
        Image(provider = ImageProvider(R.drawable.ic_chevron_right), contentDescription = null)
    }
}

/**
 * The content function maps each entry to its click action. The index and the full list are passed
 * on so each item can tell whether it is last.
 */
@Composable
fun <T : TimeEntrySuggestion> widgetList(entries: List<T>, content: (T) -> Action) {
    LazyColumn {
        itemsIndexed(entries) { index, entry ->
            Column {
                WidgetListItem(entry, content, index, entries)
            }
        }
    }
}

@Composable
fun widgetRow(entry: TimeEntrySuggestion, clickAction: Action) {
    // Each row has a fixed height of 72dp, and the whole row is clickable, not only its text.
    Row(
        modifier = GlanceModifier.fillMaxWidth()
            .height(72.dp)
            .padding(start = SpacingTokens.large)
            .clickable(clickAction)
    ) {
        // defaultWeight gives the card all the width left after the 44dp chevron box.
        widgetEntryCard(GlanceModifier.defaultWeight(), entry)
        previewWidgetList()
    }
}

/**
 * Displays the text in upper case as a bold 12sp label; Kotlin's uppercase() uses the invariant
 * locale, so the result does not depend on the device language.
 */
@Composable
fun headerText(text: String, modifier: GlanceModifier) {
    val uppercase = text.uppercase()
    val style = TextStyle(
        color = primaryTextColor(),
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal
    )
    Text(text = uppercase, modifier = modifier, style = style)
}

@Composable
fun widgetEntryCard(modifier: GlanceModifier, widgetEntry: TimeEntrySuggestion) {
    val context = LocalContext.current
    Column(modifier = modifier.fillMaxHeight(), verticalAlignment = Alignment.CenterVertically) {
        var description = widgetEntry.description
        // Only an empty description is replaced with the string resource; a description made only
        // of spaces is shown as it is.
        if (description.length == 0) {
            description = context.getString(2132018406)
        }
        Text(
            text = description,
            style = TextStyle(
                color = primaryTextColor(),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium
            ),
            maxLines = 1
        )
        // Leaves a 4dp gap between the description and the project detail line.
        Spacer(GlanceModifier.height(4.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // WidgetEntryRow emits its icon, spacers and texts as children of this vertically
            // centred Row.
            WidgetEntryRow(widgetEntry, context)
        }
    }
}
