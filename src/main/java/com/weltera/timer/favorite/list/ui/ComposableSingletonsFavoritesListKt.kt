/*
 * Holds four composable lambdas, each built once by composableLambdaInstance under its own fixed
 * key and kept in this object for reuse. Three of them draw FavoritesList from previewFavorites
 * with every callback empty, and the fourth draws EmptyFavoritesList. Each lambda checks its
 * changed flags first and skips its whole group when the composer allows it.
 */
package com.weltera.timer.favorite.list.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$FavoritesListKt` {

    /**
     * lambda_3 passes the same arguments as this one, and lambda_2 differs only by passing false
     * as the eighth argument. The three also differ in their keys.
     */
    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(-985536892, false) { composer: Composer, changed: Int ->
        // Nothing changed since the last composition: skip the body
        if (((changed and 0xb) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The five {} arguments make every FavoritesList callback do nothing in this
            // rendering.
            FavoritesList(
                    previewFavorites,
                    {},
                    {},
                    {},
                    {},
                    {},
                    false,
                    true,
                    null,
                    composer,
                    14380472,
                    256
                )
        }
    } as Function2<Composer, Int, Unit>


    internal var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(-985536077, false) { composer: Composer, changed: Int ->
        if (((changed and 0xb) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            FavoritesList(
                    previewFavorites,
                    {},
                    {},
                    {},
                    {},
                    {},
                    false,
                    false,
                    null,
                    composer,
                    14380472,
                    256
                )
        }
    } as Function2<Composer, Int, Unit>


    internal var lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(-985535665, false) { composer: Composer, changed: Int ->
        if (((changed and 0xb) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            FavoritesList(
                    previewFavorites,
                    {},
                    {},
                    {},
                    {},
                    {},
                    false,
                    true,
                    null,
                    composer,
                    14380472,
                    256
                )
        }
    } as Function2<Composer, Int, Unit>


    internal var lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(-985535899, false) { composer: Composer, changed: Int ->
        if (((changed and 0xb) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // EmptyFavoritesList gets one empty callback and null, so it draws without reacting to
            // input.
            EmptyFavoritesList({}, null, composer, 6, 2)
        }
    } as Function2<Composer, Int, Unit>
}
