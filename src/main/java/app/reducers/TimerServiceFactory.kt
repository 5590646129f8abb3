/*
 * Builds two scoped reducers, each by passing a base reducer, a feature handler and a fixed set of
 * helpers to ReducerScoping.pullback. teamStore combines team handling with loading,
 * scheduler-edit, error-message and web-socket state reducers. timeEntryStore combines time entry
 * effects with update, mapping, cache and scheduler-edit effect handlers.
 */
package app.reducers

import app.loading.createStateToLoaded
import com.weltera.komposable.architecture.Reducer
import app.scheduler.EditSchedulerStateReducer
import app.schedulereffects.EditSchedulerEffectHandler
import app.scoped.ScopedReducer
import app.scoping.ReducerScoping
import app.team.TeamReducer
import app.timeentry3.TimeEntryEffectHandler
import app.timeentrystate.TimeEntryStateMapper
import app.timeentryupdates.TimeEntryUpdatedEffectHandler
import app.websocket.UpdateWebSocketServiceStateReducer

fun teamStore(reducer: Reducer, teamReducer: TeamReducer): ScopedReducer = ReducerScoping.pullback(
    reducer,
    teamReducer,
    createStateToLoaded(3),
    EditSchedulerStateReducer(2),
    createStateToErrorMessage(),
    UpdateWebSocketServiceStateReducer(2)
)

fun timeEntryStore(reducer: Reducer, timeEntryEffectHandler: TimeEntryEffectHandler): ScopedReducer = ReducerScoping.pullback(
    reducer,
    timeEntryEffectHandler,
    TimeEntryUpdatedEffectHandler(3),
    TimeEntryStateMapper(1),
    TimeEntryCacheStateReducer(),
    EditSchedulerEffectHandler(4)
)
