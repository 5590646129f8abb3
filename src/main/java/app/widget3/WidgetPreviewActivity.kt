/*
 * Base configuration activity that the launcher starts when a widget is placed. Subclasses only
 * name the widget class.
 */
package app.widget3

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.lifecycle.lifecycleScope
import com.weltera.widgets.common.widgetId
import kotlinx.coroutines.launch

/**
 * The configuration screen a launcher opens when a Glance widget is placed: it draws the widget
 * named by [widgetClass] for the placed id and tells the launcher to keep it. Without a widget id
 * the placing is refused.
 */
abstract class WidgetPreviewActivity : ComponentActivity() {
    /**
     * Created by reflection, so the named class needs a no-argument constructor.
     */
    abstract val widgetClass: Class<out GlanceAppWidget>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appWidgetId = intent.widgetId
        // Canceled is set first, so leaving early, including the return below, makes the launcher
        // discard the widget.
        setResult(RESULT_CANCELED)
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }
        // lifecycleScope is cancelled if the activity is destroyed first, and the canceled result
        // set above then stands.
        lifecycleScope.launch {
            val glanceId = GlanceAppWidgetManager(this@WidgetPreviewActivity).getGlanceIdBy(appWidgetId)
            widgetClass.getDeclaredConstructor().newInstance().update(this@WidgetPreviewActivity, glanceId)
            // The launcher keeps the widget only if the result carries the same widget id. finish
            // runs only after the first update, so the widget is already drawn when it appears.
            setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId))
            finish()
        }
    }
}
