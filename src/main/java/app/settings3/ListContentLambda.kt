/*
 * Composable content with a z0_2 receiver that renders the captured settings sections as a list
 * and sends user actions to the captured callback.
 */
package app.settings3

import androidx.compose.runtime.Composer
import G0.i_2
import androidx.compose.foundation.layout.g_2
import androidx.compose.ui.Modifier
import app.settings.SettingsAction
import app.settings.model.SettingsSection
import app.settings.ui2.ListContentStyle
import app.settings.ui2.SectionList
import i0.z0_2

class ListContentLambda(
    val captured1: List<SettingsSection>, val captured2: (SettingsAction) -> Unit
) : Function3<z0_2, Composer, Int, Unit> {
    override fun invoke(p1: z0_2, p2: Composer, p3: Int) {
        var dirty = p3
        // If the caller left this parameter's bits unset (mask 0xe gives 0), they are filled in: 4
        // when p1 changed, 2 when it did not.
        if ((p3 and 0xe) == 0) {
            dirty = p3 or (if (p2.changed(p1)) 4 else 2)
        }
        // A value of 18 under mask 0x5b with a skipping composer skips recomposing the list.
        if ((dirty and 0x5b) == 18 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            val p4 = i_2.y(g_2.e(Modifier, p1))
            SectionList(captured1, ListContentStyle.AllButFirst, onAction = captured2, modifier = p4, composer = p2)
        }
    }
}
