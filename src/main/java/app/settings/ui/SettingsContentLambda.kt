/*
 * A Composable body as a plain two-argument function: kind picks one of four composables. store
 * and sendAction are cast to the argument types of that branch, so sendAction is a callback in
 * some branches, a widget state in one and a Modifier in another.
 */
package app.settings.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.calendar.ColumnLayoutItem
import app.calendar.ui.ItemTitle
import app.settings.SettingsAction
import app.settings.model.Section
import app.settings.model.SettingsSection
import app.settings.screens.SectionContent
import app.widgets.BillableWidgetState
import app.widget.billable.BillableWidget

class SettingsContentLambda(
    private val changed: Int,
    private val kind: Int,
    private val store: Any,
    private val sendAction: Any,
): Function2<Composer, Int, Unit>
{
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Composer, p1: Int) {
        // A kind that does not match the stored values throws ClassCastException when the body
        // runs; p1 is ignored and changed has its lowest bit set.
        when (kind) {
            0-> SettingsScreenScaffold(store as List<SettingsSection>, sendAction as (SettingsAction) -> Unit, p0, changed or 1)
            1-> SectionContent(store as Section, sendAction as (SettingsAction) -> Unit, p0, changed or 1)
            2-> (store as BillableWidget).Content(sendAction as BillableWidgetState, p0, changed or 1)
            else-> ItemTitle(store as ColumnLayoutItem, sendAction as Modifier, p0, changed or 1)
        }
    }

}
