/*
 * Bundles three unrelated operations in one function object: kind selects the branch, and scope,
 * argument and extra are cast to the types that branch needs, so a mismatched combination throws a
 * ClassCastException.
 */
package app.calendar2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.database.dao.GoalDao
import app.database.dao.GoalDaoImpl
import app.favorites2.FavoriteSyncErrorMessage
import app.favorites2.FavoritesState
import app.settings.sections.SectionFunctionAdapter
import app.timeentry2.Favorite
import calendar2.ContextualMenu
import kotlin.coroutines.Continuation

class ContextualMenuLambda(
    private val argument: Any,
    private val kind: Int,
    private val extra: Any,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? = when (kind) {
        0 -> {
            val lazy = scope as LazyListScope
            val menu = argument as ContextualMenu
            val section = extra as SectionFunctionAdapter
            val items = menu.type.actions
            // Adds one unkeyed lazy item per action of the menu's type; the action list and
            // section adapter are handed to the content-type and content lambdas.
            lazy.items(
                items.size,
                null,
                ItemContentType(items, NullContentType),
                composableLambdaInstance(-632812321, true, ItemContent(items, section)),
            )
        }
        1 -> {
            val state = scope as FavoritesState
            val message = argument as String
            val favorite = extra as Favorite
            val dialog = FavoriteSyncErrorMessage(message, favorite.id)
            // Returns a fresh state instead of mutating: edit mode ends and the dialog carries the
            // message with the favorite's id.
            state.copy(
                localState = state.localState.copy(editMode = false, syncErrorDialogMessage = dialog)
            )
        }
        else -> {
            // the argument is the continuation of the calling suspend function
            val continuation = scope as Continuation<Any?>
            val dao = argument as GoalDaoImpl
            val data = extra as List<Any>
            // Passes the caller's continuation on, so markAsSynced's return value becomes this
            // call's result.
            GoalDao.GoalDaoImpls.markAsSynced(dao, data, continuation)
        }
    }
}
