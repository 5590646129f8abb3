/*
 * Shared helpers for the Glance widgets. They reach the app's singletons through the Hilt entry
 * point, wrap content in the common rounded card, and pick a headline size from the text length.
 */
package app.widget.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceModifier
import app.widget3.GlanceWidgetUpdater
import app.widget3.WidgetIconView
import com.weltera.repository.WidgetRepository

/** The app's singletons a Glance widget reads: its preferences and the widgets' repository. */
class WidgetComponents(val preferences: DataStore<Preferences>, val analytics: WidgetRepository)

/**
 * Looks the entry point up again on every call and copies out the two singletons, so it needs only
 * a Context, as in provideGlance.
 */
fun appComponents(context: Context): WidgetComponents {
    val dependencies = GlanceWidgetUpdater.from(context)
    return WidgetComponents(dependencies.dataStore(), dependencies.repository())
}

/** The widget's card, sized by [modifier], with the content on it. */
@Composable
fun WidgetContainer(modifier: GlanceModifier, content: @Composable () -> Unit) {
    // Passes the caller's modifier through, so the caller sets size and click while the card adds
    // background and corners.
    WidgetIconView.showIcon(modifier, content)
}

/** A headline's font size: smaller as the text gets longer, so it stays on one line. */
fun fontSizeFor(length: Int): TextUnit = when {
    // Bounds are inclusive: 8 characters gives 28sp, 9 to 12 give 22sp, 13 or more give 18sp, and
    // zero falls in the first branch.
    length <= 8 -> 28.sp
    length <= 12 -> 22.sp
    else -> 18.sp
}
