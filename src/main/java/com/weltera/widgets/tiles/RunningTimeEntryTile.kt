/*
 * Quick Settings tile that mirrors the running time entry and toggles it. While the tile is
 * listening, a flow from the injected provider is collected on the main thread. Each emission
 * rewrites the tile's state, icon, label and subtitle. A tap reads that state back and broadcasts
 * a start or stop action to WidgetsEventsBroadcastReceiver. The listening job is replaced on each
 * start and cancelled on stop, and the whole scope is cancelled on destroy.
 */
package com.weltera.widgets.tiles

import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Build
import android.service.quicksettings.Tile
import com.weltera.R
import com.weltera.widgets.notifications.WidgetsEventsBroadcastReceiver
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class RunningTimeEntryTile : Hilt_RunningTimeEntryTile() {
    @Inject lateinit var runningTimeEntryProvider: TileRunningTimeEntryProvider

    /**
     * SupervisorJob stops one failed collector from cancelling the scope, so later listening
     * sessions can still launch here.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var listeningJob: Job? = null

    override fun onClick() {
        super.onClick()
        val intent = Intent(applicationContext, WidgetsEventsBroadcastReceiver::class.java)

        // The state written during listening picks the action. Any other state, such as
        // unavailable, sends nothing.
        when (qsTile.state) {
            Tile.STATE_ACTIVE -> {
                // Only an action string is sent; no time entry data travels with the broadcast.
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
        val collector = runningTimeEntryProvider
            .runningTimeEntry()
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
                        // Tile subtitles exist only from API 29, so older versions show just the
                        // label.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            subtitle = applicationContext.getString(R.string.start_a_new_time_entry)
                        }
                    } else {
                        // A blank description such as "   " falls back to the untitled text.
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
                            subtitle = runningTimeEntryState.formattedProjectName
                        }
                    }
                    // None of the edits above appear until updateTile pushes them.
                    updateTile()
                }
            }
        // Collection runs in the tile's own scope and is cancelled when listening stops.
        listeningJob?.cancel()
        // Because the previous job was cancelled first, at most one collector updates the tile
        // even if listening starts twice without a stop.
        listeningJob = collector.launchIn(scope)
    }

    override fun onStopListening() {
        listeningJob?.cancel()
        listeningJob = null
        super.onStopListening()
    }

    override fun onDestroy() {
        // Stops any collector still running; nothing can be launched in this scope afterwards.
        scope.cancel()
        super.onDestroy()
    }
}
