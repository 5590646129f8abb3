/*
 * A Composable body as a plain two-argument function: kind picks which screen to render, and store
 * is cast to that screen's argument type.
 */
package app.settings.ui

import androidx.compose.runtime.Composer
import frozen.organization.ui.FrozenOrganizationViewModel
import app.organization.showFrozenOrganizationScreen
import app.settings.screens.SettingsScreen
import app.settings.ui2.LabelText
import app.ui.compose.StoreViewModel

class ScreenContentLambda(
    private val changed: Int,
    private val kind: Int,
    private val store: Any,
): Function2<Composer, Int, Unit>
{
    override fun invoke(p0: Composer, p1: Int) {
        when (kind) {
            // changed has its lowest bit set before it is passed on; the incoming p1 is ignored.
            0 -> SettingsContent(store as SettingsStore, p0, changed or 1)
            1-> LabelText(store as String, p0, changed or 1)
            2 -> SettingsScreen(store as StoreViewModel, p0, changed or 1)
            else -> showFrozenOrganizationScreen(
                store as FrozenOrganizationViewModel,
                p0,
                changed or 1
            )
        }
    }
}
