/*
 * Draws LabelComposables.Label with the stored flags. It skips the group when the change bits
 * equal 2 and the composer is skipping.
 */
package app.timer.ui

import androidx.compose.runtime.Composer

class ComposableWrapper(val flags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        if ((i and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            LabelComposables.Label(flags, composer, 0)
        }
    }

}
