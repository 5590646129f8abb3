/*
 * Records which target a user picked in a share chooser. createPendingAnalyticsIntent builds an
 * IntentSender that broadcasts back to this receiver with the Event's EventName name as an extra,
 * and the chooser adds the chosen component to that intent. onReceive reads the name and the
 * component, maps the name to an EventName and tracks a named analytics event with the component
 * as its Service property, or logs and skips it.
 */
package com.weltera.common.feature.services.analytics

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import dagger.hilt.android.AndroidEntryPoint
import app.messaging.AnalyticsClient
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint(BroadcastReceiver::class)
class AnalyticsBroadcastReceiver : Hilt_AnalyticsBroadcastReceiver() {
    @Inject
    lateinit var analyticsService: AnalyticsClient

    override fun onReceive(context: Context?, intent: Intent?) {
        // The generated Hilt base injects analyticsService here, so this call must come before the
        // field is used.
        super.onReceive(context, intent)
        // Null when no target was reported; Service is then recorded as Unknown.
        val chosenComponent = intent?.extras?.getChosenComponent()
        val eventName: String = intent?.extras?.getString(EXTRA_EVENT_NAME, "Unknown") ?: "Unknown"
        when (eventName.toAnalyticsEvent()) {
            EventName.StartLink -> analyticsService.track(
                AnalyticsEvent(
                    name = "StartLinkShared",
                    properties = mapOf("Service" to (chosenComponent?.flattenToString() ?: "Unknown"))
                )
            )
            EventName.StartQRCode -> analyticsService.track(
                AnalyticsEvent(
                    name = "StartQRCodeShared",
                    properties = mapOf("Service" to (chosenComponent?.flattenToString() ?: "Unknown"))
                )
            )
            EventName.Unknown -> Timber.d("Unknown/null event name received, not tracking")
        }
    }

    /**
     * The typed getParcelable overload exists only from API 33; older releases use the deprecated
     * untyped lookup with a safe cast.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun Bundle.getComp(): ComponentName? = getParcelable(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)

    @Suppress("DEPRECATION")
    private fun Bundle.getOldComp(): ComponentName? = getParcelable(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName?

    private fun Bundle.getChosenComponent() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getComp() else getOldComp()

    /**
     * Only StartLink and StartQRCode pass through; any other EventName constant collapses to
     * Unknown, so it is logged, not tracked.
     */
    private fun String.toAnalyticsEvent(): EventName {
        return when (EventName.valueOf(this)) {
            EventName.StartLink -> EventName.StartLink
            EventName.StartQRCode -> EventName.StartQRCode
            else -> EventName.Unknown
        }
    }

    /**
     * The shares whose chosen target is reported back to this receiver; each carries the event
     * name the receiver reads.
     */
    enum class Event(val eventName: EventName) {
        ReportFileShared(EventName.Unknown),
        ReportScreenshotShared(EventName.Unknown)
    }

    companion object {
        private const val EXTRA_EVENT_NAME: String = "com.weltera.common.feature.services.analytics.extra_event_name"

        /**
         * The intent sender a share chooser calls back with the chosen target, for [event].
         */
        fun createPendingAnalyticsIntent(context: Context, event: Event): IntentSender {
            val intent = Intent(context, AnalyticsBroadcastReceiver::class.java)
                .putExtra(EXTRA_EVENT_NAME, event.eventName.name)
            // The ordinal as request code gives each Event its own PendingIntent,
            // FLAG_UPDATE_CURRENT refreshes its extras on reuse, and FLAG_MUTABLE lets the chooser
            // fill in the chosen component.
            return PendingIntent.getBroadcast(
                context,
                event.ordinal,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            ).intentSender
        }

        fun broadcast(context: Context, event: Event): IntentSender = createPendingAnalyticsIntent(context, event)
    }
}
