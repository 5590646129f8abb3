/*
 * Draws the outlined add-circle icon with the given modifier and colour as a composable lambda. It
 * skips the group when the change bits equal 2 and the composer is skipping.
 */
package app.timer.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AddCircleOutline
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class AddCircleOutlineIcon(val modifier: Modifier, val color: Long) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            D0.Q2_2.b(Icons.Outlined.AddCircleOutline, k8.d_2.f(composer, 2132017710), modifier, color, composer, 384, 0)
        }
    }

}
