package com.weltera.common.feature.services.analytics

import analytics.AnalyticsService
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AnalyticsBroadcastReceiver : BroadcastReceiver() {
    @Inject
    lateinit var analyticsService: AnalyticsService

    override fun onReceive(context: Context?, intent: Intent?) {
        // Null when no component was chosen or the intent has no extras; tracked as "Unknown".
        val chosenComponent = intent?.extras?.getChosenComponent()
        // Falls back to "Unknown" for a missing extra or a null intent.
        val eventName: String = intent?.extras?.getString(EXTRA_EVENT_NAME, "Unknown") ?: "Unknown"
        when (eventName.toAnalyticsEvent()) {
            EventName.StartLink -> analyticsService.track(
                AnalyticsEvent(
                    name = "StartLinkShared",
                    params = mapOf("Service" to (chosenComponent?.flattenToString() ?: "Unknown"))
                )
            )
            EventName.StartQRCode -> analyticsService.track(
                AnalyticsEvent(
                    name = "StartQRCodeShared",
                    params = mapOf("Service" to (chosenComponent?.flattenToString() ?: "Unknown"))
                )
            )
            // Nothing is tracked for unrecognised names; only a log line is written.
            EventName.Unknown -> dv.a_2.c.b("Unknown/null event name received, not tracking")
        }
    }

    /**
     * The typed getParcelable overload exists only from API 33, hence the SDK check in
     * getChosenComponent.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun Bundle.getComp(): ComponentName? = getParcelable(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)

    @Suppress("DEPRECATION")
    private fun Bundle.getOldComp(): ComponentName? = getParcelable(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName?

    private fun Bundle.getChosenComponent() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getComp() else getOldComp()

    private fun String.toAnalyticsEvent(): EventName {
        // valueOf throws IllegalArgumentException for any name that is not an EventName constant,
        // so only exact constant names reach the mapping.
        return when (EventName.valueOf(this)) {
            EventName.StartLink -> EventName.StartLink
            EventName.StartQRCode -> EventName.StartQRCode
            else -> EventName.Unknown
        }
    }

    private companion object {
        const val EXTRA_EVENT_NAME: String = "com.weltera.common.feature.services.analytics.extra_event_name"
    }
}
