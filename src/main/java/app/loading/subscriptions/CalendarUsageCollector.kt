/*
 * Turns each numeric count into a calendar-usage event name or null and emits the result
 * downstream. A name is chosen only when a user is set, their default workspace is found among the
 * loaded workspaces, and the count is at least 5.
 */
package app.loading.subscriptions

import app.action.AppState
import app.widgets.defaultWorkspaceId
import com.weltera.models.extensions.isPro
import kotlinx.coroutines.flow.FlowCollector
import loadable.loadedMapOrEmpty

class CalendarUsageCollector(
    private val downstream: FlowCollector<String?>,
    private val tracker: FeatureUsageChecker,
    private val context: AppState,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val count = (value as Number).toLong()
        var plan: String? = null
        // For example, a count of 4 gives null, and a count of 5 with a workspace where isPro is
        // false gives the free-plan name.
        context.user.value
            ?.let { user ->
                loadedMapOrEmpty(context.workspaces)
                    .let { workspaces ->
                        workspaces[user.defaultWorkspaceId(workspaces)]
                    }
            }
            ?.takeIf { count >= 5 }
            ?.let { workspace ->
                when {
                    workspace.isPro() -> plan = "userUsedTheCalendar5TimesAndIsOnStarter"
                    else -> plan = "userUsedTheCalendar5TimesAndIsOnFreePlan"
                }
            }
        downstream.emit(plan)
    }
}
