/*
 * Holds standalone function values for settings that are built only from their parameters. Most
 * return a new immutable state copy, a lookup result, a summary or an intent. One instead forwards
 * a time entry action through a supplied callback. None of them keeps state of its own.
 */
package app.settings

import app.invites2.InvitesState
import app.lookup.Identifier
import app.reports.ReportAssembler
import app.timeentry2.Client
import app.timeentry2.Project
import app.timeentry3.TimeEntryAction
import app.widget2.IntentHandler
import calendar.events.TrackedDurationSummary
import com.weltera.timer.pomodoro.domain.PomodoroAction
import com.weltera.widgets.notifications.WidgetsEventsBroadcastReceiver
import android.content.Context
import android.content.Intent
import favorites.widget.FavoriteWidgetEntry
import java.time.Duration
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

// Asks for the notification permission and remembers what to do once it is granted
internal val requestNotificationPermission = lambda@{ state: SettingsState, followUpAction: SettingsAction ->
    return@lambda state.copy(
        localState = state.localState.copy(
            shouldRequestNotificationPermission = true,
            followUpActionWhenReceivingNotificationPermission = followUpAction
        )
    )
}

/**
 * Yields null both when the id is missing from the map and when the matching client has no server
 * id.
 */
internal val clientServerId = lambda@{ clientId: Client.ClientLocalId, clients: Map<Client.ClientLocalId, Client> ->
    return@lambda clients[clientId]?.serverId
}

/**
 * Scans all project values linearly; the first match is wrapped in Identifier.Found, otherwise the
 * searched id is returned in Identifier.NotFound.
 */
internal val findProject = lambda@{ projectId: Project.ProjectId, reportAssembler: ReportAssembler ->
    reportAssembler.projects.values.find { project ->
        project.id == projectId
    }?.let { project ->
        Identifier.Found(
            project
        )
    } ?: Identifier.NotFound(
        projectId
    )
}

/**
 * The tracked duration is fixed at zero, so only the formatted sync time carries information.
 */
internal val lastSyncSummary = lambda@{ lastSynTime: OffsetDateTime, timeFormat: DateTimeFormatter ->
    return@lambda TrackedDurationSummary(
        formattedDuration = timeFormat.format(lastSynTime),
        trackedDuration = Duration.ZERO
    )
}

internal val selectInviteWorkspace = lambda@{ inviteWorkspaceId: Long, state: InvitesState ->
    return@lambda state.copy(
        localState = state.localState.copy(
            selectedWorkspaceId = inviteWorkspaceId
        )
    )
}

internal val forwardTimeEntryAction = lambda@{ timeEntryAction: TimeEntryAction, sendPomodoroSessionAction: (PomodoroAction) -> Unit ->
    sendPomodoroSessionAction(PomodoroAction.TimeEntryHandling(timeEntryAction))
}

// Builds the broadcast that restarts the chosen favorite from the widget
internal val continueFavoriteAction = lambda@{ favorite: FavoriteWidgetEntry, context: Context ->
    val intent = Intent(context, WidgetsEventsBroadcastReceiver::class.java)
    intent.action = "ContinueFavorite"
    // The extra uses the action string as its key, and a null favorite id is sent as 0L.
    intent.putExtra("ContinueFavorite", favorite.favoriteId ?: 0L)
    return@lambda IntentHandler(intent)
}
