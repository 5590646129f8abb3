package app.loading.subscriptions

import app.action.AppState
import com.weltera.domain.reducers.LifecycleState

// Pairs the loaded calendar ids with whether the app is currently resumed.
internal val calendarIdsWithResumedState: (AppState?) -> Pair<List<*>?, Boolean> = { state ->
    state?.userPreferences?.value?.calendarIds to (state?.lifecycleState == LifecycleState.Resumed)
}
