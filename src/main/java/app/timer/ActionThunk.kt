/*
 * Defers one of three actions behind a no-argument function, chosen by kind: read a held
 * OffsetDateTime, send the favorites edit toggle, or return the repository's action flow.
 */
package app.timer

import G0.p1_2
import app.favorites2.FavoriteAction
import repository.Repository
import java.time.OffsetDateTime

class ActionThunk(
    private val kind: Int,
    private val source: Any,
) : () -> Any? {
    /**
     * source must match kind or the cast throws ClassCastException; every kind other than 0 and 1
     * takes the repository branch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val temporal = source as p1_2<OffsetDateTime>
            temporal.value
        }
        1 -> {
            @Suppress("UNCHECKED_CAST")
            val sendFavoritesAction = source as (Any) -> Any
            sendFavoritesAction.invoke(FavoriteAction.EditFavoritesToggled)
            Unit
        }
        else -> {
            val repository = source as Repository
            repository.database.getActionFlow()
        }
    }
}
