/*
 * With `$id` 0 it writes the API status from a DataState.ApiStatusLoaded into a LoadingState;
 * otherwise it sends FixSyncError for the given favorite id to the callback held in `$name`.
 */
package app.state

import app.favorites2.FavoriteAction
import app.timeentry2.Favorite

internal class FavoritesReducerLambda(private val `$id`: Int, private val `$name`: Any) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when(this.`$id`){
        0 -> { val state = p1 as LoadingState
            val apiStatusLoaded = this.`$name` as DataState.ApiStatusLoaded
            // Copying the nested appStatusState keeps its other fields, such as lastSyncTimestamp,
            // unchanged.
            val appStatusState = state.appStatusState
            state.copy(appStatusState = appStatusState.copy(apiStatus = apiStatusLoaded.apiStatus)) }
        else -> { val id = p1 as Favorite.LocalId
            (this.`$name` as Function1<FavoriteAction, Unit>).invoke(FavoriteAction.FixSyncError(id)) }
    }
}
