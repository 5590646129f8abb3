package glancewidget

import androidx.glance.appwidget.GlanceAppWidgetReceiver

/** The base of the app's Glance widget receivers: each names its widget. */
abstract class GlanceWidgetReceiver : GlanceAppWidgetReceiver()
