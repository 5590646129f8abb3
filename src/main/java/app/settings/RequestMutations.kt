/*
 * Holds five transforms chosen by branch, each reading its inputs from arg and arg2. They apply a
 * search-state update through the settings reducer, replace the top calendar screen with a
 * time-entry editor, wire a name field to dispatch and focus callbacks, and upsert a favorite or a
 * task list. The two database branches take a Continuation as p1 and may return a suspension
 * marker instead of a result.
 */
package app.settings

import app.action.AppState
import app.calendar.CalendarReducer
import app.calendar.CalendarState
import app.database.dao.FavoriteDaoImpl
import app.database.dao.TaskDaoImpl
import app.destination.Destination
import app.dispatch.Dispatcher
import app.editor.FocusCallbacks
import app.model.DatabaseFavorite
import app.model.DatabaseTask
import app.ui.field.FieldScope
import app.ui.field.configureNameField
import flow.MutableFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import navigation.pop
import navigation.push

class RequestMutations(@JvmField val arg: Any?, @JvmField val branch: Int, @JvmField val arg2: Any?) : Function1<Any?, Any?> {

    /**
     * Shortcut for branch 2. It stores the focus flow in arg and the dispatcher in arg2, which are
     * the slots that branch reads back.
     */
    constructor(send: Dispatcher, nameFocusFlow: MutableFlow) : this(nameFocusFlow, 2, send)

    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                val state = p1 as AppState
                val reducer = arg as SettingsReducer
                @Suppress("UNCHECKED_CAST")
                val updateBlock = arg2 as (SearchState) -> SearchState
                return reducer.updateState(state, updateBlock)
            }

            1 -> {
                val calendarState = p1 as CalendarState
                val reducer = arg as CalendarReducer
                val state = arg2 as AppState
                val editableTimeEntry = reducer.editableTimeEntryFor(state)
                val destination = Destination.EditTimeEntry(editableTimeEntry, false)
                return calendarState.copy(
                    backStack = calendarState.backStack.pop().push(destination),
                )
            }

            2 -> {
                val field = p1 as FieldScope
                val send = arg2 as Dispatcher
                val nameFocusFlow = arg as MutableFlow
                configureNameField(field, ActionCallbacks(4, send), FocusCallbacks(2, nameFocusFlow))
                return Unit
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val completion = p1 as Continuation<Any?>
                val dao = arg as FavoriteDaoImpl
                val favorite = arg2 as DatabaseFavorite
                // Runs the upsert under the caller's continuation. If the upsert suspends,
                // COROUTINE_SUSPENDED is returned and completion is resumed later; otherwise its
                // result comes back directly.
                return suspend { dao.upsert(favorite) }.startCoroutineUninterceptedOrReturn(completion)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val completion = p1 as Continuation<Any?>
                val dao = arg as TaskDaoImpl
                @Suppress("UNCHECKED_CAST")
                val tasks = arg2 as ArrayList<DatabaseTask>
                // Uses the same suspension handling as branch 3, for a whole task list in a single
                // upsertAll call.
                return suspend { dao.upsertAll(tasks) }.startCoroutineUninterceptedOrReturn(completion)
            }
        }
    }
}
