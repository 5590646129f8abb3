/*
 * Picks one of four jobs by `$id`: 0 copies a feature usage event into a LoadingState, 1 runs a
 * callback when a TimerTask fires, 2 sends RemoveFavoriteClicked for a favorite id, and any other
 * value passes an EventPayload to an EventHandler.
 */
package app.state

import app.favorites2.FavoriteAction
import app.timeentry2.Favorite
import eventhandling.EventHandler
import events.EventPayload
import java.util.TimerTask

internal class MultiActionLambda(private val `$id`: Int, private val `$name`: Any) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when(this.`$id`){
        0 -> { val state = p1 as LoadingState
            val featureUsageEvent = this.`$name` as DataState.FeatureUsageEventLoaded
            state.copy(featureUsageEventToEmit = featureUsageEvent.featureUsageEvent) }
        1 -> { val timerTask = p1 as TimerTask
            (this.`$name` as Function0<Unit>).invoke()}
        2 -> { val id = p1 as Favorite.LocalId
            (this.`$name` as Function1<FavoriteAction, Unit>).invoke(FavoriteAction.RemoveFavoriteClicked(id))}
        else -> { val eventPayload = p1 as EventPayload
            (this.`$name` as EventHandler).handle(eventPayload)}
    }
}
