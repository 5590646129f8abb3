/*
 * Builds readable summaries of a sync push request and of its response, and passes each to the
 * a_2.a object: first a step name through m, then one multi-line text through b. For a request,
 * each entity list is reduced to counts of create, update and delete actions. The user and
 * preference payloads list only the fields wrapped in PresentProperty. For a response, each list
 * is split by action type and counted into success and error results, and the single user and
 * preference results are described by their kind. The helpers at the bottom do the counting and
 * describing and keep no state between calls.
 */
package resultmapping

import com.weltera.api.network.models.sync.PushAction
import com.weltera.api.network.models.sync.PushBody
import com.weltera.api.network.models.sync.PushResponse
import sync2.PresentProperty
import sync2.PushActionResult
import sync2.ResponseMetaData
import sync2.SyncResult
import tj.a_2

/**
 * The user and preference lines are each built inside their own try. A failure while reading one
 * payload replaces only that line with the exception text and does not stop the whole message. A
 * null section or null payload gives the "no change" line instead.
 */
fun logPushBody(body: PushBody) {
    val timber = a_2.a
    timber.m("SyncStep:Push")
    // Fields that are not a PresentProperty are skipped. Each entry keeps its own trailing space
    // before joinToString adds ", ". For example, an update of only beginningOfWeek 1 and timezone
    // UTC gives "User: beginningOfWeek: 1 , timezone: UTC ". The token field only ever contributes
    // a fixed placeholder.
    val userBuilder = body.user?.payload?.let { user ->
        try {
            val m = mutableListOf<String>()
            // The token itself is a credential and is never written to the log
            (user.apiToken as? PresentProperty)?.let { m += "apiToken: <hidden> " }
            (user.beginningOfWeek as? PresentProperty)?.let { m += "beginningOfWeek: ${it.value} " }
            (user.defaultWorkspaceId as? PresentProperty)?.let { m += "defaultWorkspaceId: ${it.value} " }
            (user.email as? PresentProperty)?.let { m += "email: ${it.value} " }
            (user.fullname as? PresentProperty)?.let { m += "fullname: ${it.value} " }
            (user.timezone as? PresentProperty)?.let { m += "timezone: ${it.value} " }
            (user.timezoneName as? PresentProperty)?.let { m += "timezoneName: ${it.value} " }
            "User: ${m.joinToString()}"
        } catch (e: Exception) {
            "User: failed to log user data $e"
        }
    } ?: "User: no change"

    // Follows the same pattern as the user line. If a payload has no present field, the list is
    // empty and the line reads just "Preferences: ".
    val preferencesBuilder = body.preferences?.payload?.let { preferences ->
        try {
            val m = mutableListOf<String>()
            (preferences.timeOfDayFormat as? PresentProperty)?.let { m += "timeOfDayFormat: ${it.value} " }
            (preferences.durationFormat as? PresentProperty)?.let { m += "durationFormat: ${it.value} " }
            (preferences.collapseTimeEntries as? PresentProperty)?.let { m += "collapseTimeEntries: ${it.value} " }
            (preferences.showAllEntries as? PresentProperty)?.let { m += "showAllEntries: ${it.value} " }
            (preferences.cellSwipeActionsEnabled as? PresentProperty)?.let { m += "cellSwipeActionsEnabled: ${it.value} " }
            (preferences.showSuggestionsEnabled as? PresentProperty)?.let { m += "showSuggestionsEnabled: ${it.value} " }
            (preferences.showQRScanner as? PresentProperty)?.let { m += "showQRScanner: ${it.value} " }
            (preferences.runningTimerNotificationEnabled as? PresentProperty)?.let { m += "runningTimerNotificationEnabled: ${it.value} " }
            (preferences.stoppedTimerNotificationEnabled as? PresentProperty)?.let { m += "stoppedTimerNotificationEnabled: ${it.value} " }
            (preferences.hapticFeedbackEnabled as? PresentProperty)?.let { m += "hapticFeedbackEnabled: ${it.value} " }
            (preferences.pomodoroBreakStartSoundEnabled as? PresentProperty)?.let { m += "pomodoroBreakStartSoundEnabled: ${it.value} " }
            (preferences.pomodoroSessionStartSoundEnabled as? PresentProperty)?.let { m += "pomodoroSessionStartSoundEnabled: ${it.value} " }
            (preferences.pomodoroGlobalSoundEnabled as? PresentProperty)?.let { m += "pomodoroGlobalSoundEnabled: ${it.value} " }
            (preferences.pomodoroAutoStartSessionsEnabled as? PresentProperty)?.let { m += "pomodoroAutoStartSessionsEnabled: ${it.value} " }
            (preferences.pomodoroAutoStartBreaksEnabled as? PresentProperty)?.let { m += "pomodoroAutoStartBreaksEnabled: ${it.value} " }
            (preferences.pomodoroCountdownTimerEnabled as? PresentProperty)?.let { m += "pomodoroCountdownTimerEnabled: ${it.value} " }
            (preferences.pomodoroNotificationsEnabled as? PresentProperty)?.let { m += "pomodoroNotificationsEnabled: ${it.value} " }
            (preferences.pomodoroPreventScreenLockEnabled as? PresentProperty)?.let { m += "pomodoroPreventScreenLockEnabled: ${it.value} " }
            (preferences.pomodoroTrackBreakAsTimeEntry as? PresentProperty)?.let { m += "pomodoroTrackBreakAsTimeEntry: ${it.value} " }
            (preferences.promptRunningTimeEntryOverrideMode as? PresentProperty)?.let { m += "promptRunningTimeEntryOverrideMode: ${it.value} " }
            (preferences.timeEntryItemDisplayStyle as? PresentProperty)?.let { m += "timeEntryItemDisplayStyle: ${it.value} " }
            (preferences.pomodoroFocusSound as? PresentProperty)?.let { m += "pomodoroFocusSound: ${it.value} " }
            (preferences.smartAlertsOption as? PresentProperty)?.let { m += "smartAlertsOption: ${it.value} " }
            (preferences.pomodoroFocusDurationInMinutes as? PresentProperty)?.let { m += "pomodoroFocusDurationInMinutes: ${it.value} " }
            (preferences.pomodoroBreakDurationInMinutes as? PresentProperty)?.let { m += "pomodoroBreakDurationInMinutes: ${it.value} " }
            (preferences.pomodoroLongerBreakDurationInMinutes as? PresentProperty)?.let { m += "pomodoroLongerBreakDurationInMinutes: ${it.value} " }
            (preferences.pomodoroRoundsBeforeLongerBreak as? PresentProperty)?.let { m += "pomodoroRoundsBeforeLongerBreak: ${it.value} " }
            (preferences.pomodoroBreakProject as? PresentProperty)?.let { m += "pomodoroBreakProject: ${it.value} " }
            (preferences.pomodoroBreakTag as? PresentProperty)?.let { m += "pomodoroBreakTag: ${it.value} " }
            (preferences.defaultHealthConnectProject as? PresentProperty)?.let { m += "defaultHealthConnectProject: ${it.value} " }
            (preferences.defaultHealthConnectTag as? PresentProperty)?.let { m += "defaultHealthConnectTag: ${it.value} " }
            "Preferences: ${m.joinToString()}"
        } catch (e: Exception) {
            "Preferences: failed to log preferences data $e"
        }
    } ?: "Preferences: no change"

    // Produces one line per entity type in a fixed order, followed by the user and preference
    // lines. For example, three new time entries and one deleted tag give "TimeEntries Create: 3
    // Update: 0 Delete: 0" and "Tags Create: 0 Update: 0 Delete: 1", with every other type showing
    // zeros.
    timber.b(
        buildString {
            this
                .append("PushRequest:\n")
                .append(countPushActions("TimeEntries", body.timeEntries))
                .append("\n")
                .append(countPushActions("Workspaces", body.workspaces))
                .append("\n")
                .append(countPushActions("Projects", body.projects))
                .append("\n")
                .append(countPushActions("Clients", body.clients))
                .append("\n")
                .append(countPushActions("Tasks", body.tasks))
                .append("\n")
                .append(countPushActions("Tags", body.tags))
                .append("\n")
                .append(countPushActions("Favorites", body.favorites))
                .append("\n")
                .append(countPushActions("Goals", body.goals))
                .append("\n")
                .append(userBuilder)
                .append("\n")
                .append(preferencesBuilder)
        }
    )
}

/**
 * Mirrors logPushBody for the server's reply, but the caller chooses the name passed to m instead
 * of it being fixed. The user and preference results are described by describeResult, not read
 * field by field.
 */
fun logPushResponse(response: PushResponse, stepName: String) {
    val timber = a_2.a
    timber.m(stepName)
    timber.b(
        buildString {
            this
                .append("PushResponse:\n")
                .append(summarizePushResults("TimeEntries", response.timeEntries))
                .append("\n")
                .append(summarizePushResults("Workspaces", response.workspaces))
                .append("\n")
                .append(summarizePushResults("Projects", response.projects))
                .append("\n")
                .append(summarizePushResults("Clients", response.clients))
                .append("\n")
                .append(summarizePushResults("Tasks", response.tasks))
                .append("\n")
                .append(summarizePushResults("Tags", response.tags))
                .append("\n")
                .append(summarizePushResults("Favorites", response.favorites))
                .append("\n")
                .append(summarizePushResults("Goals", response.goals))
                .append("\n")
                .append(describeResult(response.user, "User"))
                .append("\n")
                .append(describeResult(response.preferences, "Preferences"))
        }
    )
}

fun <T> describeResult(result: SyncResult<out T>?, label: String): String {
    // The first matching branch wins, so the order of these is checks decides the text whenever
    // one result type is also an instance of another.
    val documentResult = when (result) {
        is SyncResult.EntitySuccessResult -> "entity success result ${result.value}"
        is SyncResult.ResultBase -> "success result"
        is SyncResult.ErrorResult -> "error result msg: ${result.error.details.message}"
        // Null means the response carried no result for this section. It prints "no change", the
        // same wording logPushBody uses for an absent payload, for example "Preferences: no
        // change".
        null -> "no change"
    }
    return "$label: $documentResult"
}

/**
 * Makes one pass over the list per action type. A null list yields zero in every column, and an
 * action whose type is none of these three is counted nowhere. For example, [Create, Create,
 * Update] under "Projects" gives "Projects Create: 2 Update: 1 Delete: 0".
 */
fun countPushActions(title: String, actions: List<PushAction>?): String {
    val createCount = actions?.count { push -> push.type == ResponseMetaData.Create } ?: 0
    val updateCount = actions?.count { push -> push.type == ResponseMetaData.Update } ?: 0
    val deleteCount = actions?.count { push -> push.type == ResponseMetaData.Delete } ?: 0
    return "$title Create: $createCount Update: $updateCount Delete: $deleteCount"
}

/**
 * Filters the results by action type and hands each subset to countResultStates. A null list
 * passes null through, which counts as zero successes and zero errors. For example, two created
 * tag results, one success and one error, give "Tags Create: S1 E1 Update: S0 E0 Delete: S0 E0".
 */
fun summarizePushResults(title: String, results: List<PushActionResult<*>>?): String {
    val (createSuccess, createError) = countResultStates(results?.filter { result -> result.type == ResponseMetaData.Create })
    val (updateSuccess, updateError) = countResultStates(results?.filter { result -> result.type == ResponseMetaData.Update })
    val (deleteSuccess, deleteError) = countResultStates(results?.filter { result -> result.type == ResponseMetaData.Delete })
    return "$title Create: S$createSuccess E$createError Update: S$updateSuccess E$updateError Delete: S$deleteSuccess E$deleteError"
}

/**
 * EntitySuccessResult and ResultBase payloads both count as success, and ErrorResult counts as an
 * error. A payload of any other kind falls into neither count, so the pair need not add up to the
 * list size. Null input returns (0, 0).
 */
fun countResultStates(results: List<PushActionResult<*>>?): Pair<Int, Int> {
    val successCount =
        results?.count { result -> result.payload is SyncResult.EntitySuccessResult || result.payload is SyncResult.ResultBase } ?: 0
    val errorCount = results?.count { result -> result.payload is SyncResult.ErrorResult } ?: 0
    return Pair(successCount, errorCount)
}
