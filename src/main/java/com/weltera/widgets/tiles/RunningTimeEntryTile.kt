package com.weltera.widgets.tiles

import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Build
import android.service.quicksettings.Tile
import com.weltera.R
import com.weltera.widgets.notifications.WidgetsEventsBroadcastReceiver
import app.dispatch.DispatcherSource
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import quicktiles.RunningTimeEntryProvider
import quicktiles.TileServiceBase

class RunningTimeEntryTile : TileServiceBase() {
    @Inject lateinit var runningTimeEntryProvider: RunningTimeEntryProvider
    @Inject lateinit var storeScopeProvider: DispatcherSource

    override fun onClick() {
        super.onClick()
        val intent = Intent(applicationContext, WidgetsEventsBroadcastReceiver::class.java)

        // Tile state picks the action: active means a running entry to stop, inactive means start
        // one. Any other state sends nothing.
        when (qsTile.state) {
            Tile.STATE_ACTIVE -> {
                intent.action = "TileStopRunningTimeEntryAction"
                applicationContext.sendBroadcast(intent)
            }
            Tile.STATE_INACTIVE -> {
                intent.action = "TileStartTimeEntryAction"
                applicationContext.sendBroadcast(intent)
            }
        }
    }

    override fun onStartListening() {
        super.onStartListening()
        // Keeps the tile in step with the running entry; each emission rewrites state, icon, label
        // and subtitle, then pushes them with updateTile.
        val collector = runningTimeEntryProvider
            .observe()
            .onEach { runningTimeEntryState ->
                qsTile?.run {
                    // No state means no time entry is running
                    if (runningTimeEntryState == null) {
                        this.state = Tile.STATE_INACTIVE
                        icon = Icon.createWithResource(
                            this@RunningTimeEntryTile,
                            R.drawable.ic_quick_settings_tile_play_icon
                        )
                        label = applicationContext.getString(R.string.start)
                        // Tile subtitle exists only from API 29 (Q).
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            subtitle = applicationContext.getString(R.string.start_a_new_time_entry)
                        }
                    } else {
                        // A blank description falls back to the untitled text so the tile never
                        // shows an empty label.
                        val label = runningTimeEntryState.description.ifBlank {
                            application.getString(R.string.untitled_time_entry)
                        }

                        this.label = label
                        state = Tile.STATE_ACTIVE
                        icon = Icon.createWithResource(
                            this@RunningTimeEntryTile,
                            R.drawable.ic_quick_settings_tile_stop_icon
                        )
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            subtitle = runningTimeEntryState.formattedDuration
                        }
                    }
                    updateTile()
                }
            }
        // Collection runs in the shared store scope, not a scope tied to listening, so it keeps
        // running after listening stops.
        collector.launchIn(storeScopeProvider.scope)
    }
}
