/*
 * Calls FavoritePageScreen with three nulls, the cast composer and 0, and ignores scope and entry.
 */
package app.flow

import G0.k_2
import ah.r_2
import favorite.FavoritePageScreen

object RouteLambda44 : r_2 {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        FavoritePageScreen(null, null, null, composer as k_2, 0)
        return Ng.y_2.a
    }
}
