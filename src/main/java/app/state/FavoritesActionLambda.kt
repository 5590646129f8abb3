/*
 * With `$id` 0 it copies the connection flag of a DataState.ConnectionStateLoaded into a
 * LoadingState; otherwise it sends FavoriteTapped for the given favorite id to the callback held
 * in `$name`.
 */
package app.state

import app.favorites2.FavoriteAction
import app.timeentry2.Favorite

internal class FavoritesActionLambda(private val `$id`: Int, private val `$name`: Any): Function1<Any?, Any?>{
    override fun invoke(p1: Any?): Any? = when(this.`$id`){
        0 -> { val loadingState = p1 as LoadingState
            loadingState.copy(isConnectedToNetwork = (this.`$name` as DataState.ConnectionStateLoaded).isConnected)}
        else -> { val id = p1 as Favorite.LocalId
            (this.`$name` as Function1<FavoriteAction, Unit>).invoke(FavoriteAction.FavoriteTapped(id))}
    }
}
