/*
 * Quick Settings tile that opens the new-time-entry deep link in a new task and collapses the
 * shade when tapped. The view intent carries a ShortcutOrigin extra with value 0. From API 34 it
 * is wrapped in an immutable PendingIntent, and older versions start the plain intent.
 */
package com.weltera.widgets.tiles

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.service.quicksettings.TileService
import com.weltera.R
import com.weltera.common.feature.services.analytics.parameters.ShortcutOrigin

class NewTimeEntryTileService : TileService() {
    override fun onClick() {
        super.onClick()

        val uri = Uri.parse(applicationContext.getString(R.string.new_time_entry_deeplink))
        val startTimeEntryFlow = Intent(Intent.ACTION_VIEW)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .setData(uri)
            .putExtra(ShortcutOrigin::class.java.name, 0)

        // Request code 0 with FLAG_UPDATE_CURRENT means repeated taps reuse one PendingIntent,
        // refreshed with this intent's extras.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            startTimeEntryFlow,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // The Intent overload of startActivityAndCollapse is deprecated from API 34, so newer
        // versions go through the PendingIntent.
        if (Build.VERSION.SDK_INT >= 34) {
            startActivityAndCollapse(pendingIntent)
        } else {
            @Suppress("DEPRECATION")
            startActivityAndCollapse(startTimeEntryFlow)
        }
    }
}
