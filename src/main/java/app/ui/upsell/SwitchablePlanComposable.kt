/*
 * Dispatches by id to one of four composables when invoked, casting its two untyped arguments to
 * that case's parameter types. Ids 0 to 2 pick their own case, and any other id falls through to
 * the bitmap renderer.
 */
package app.ui.upsell

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.settings.model.PlanViewModel
import app.settings.ui.SendActionAdapter
import reports.ui.ComposeBitmapRenderer
import reports.ui.CaptureState
import reports.ui.DayOfWeekLabel
import reports.ui.InviteMembersContent

class SwitchablePlanComposable(
    private val id: Int,
    private val arg0: Any,
    private val arg1: Any,
) {

    @Composable
    operator fun invoke() {
        // Each case reads arg0 and then arg1, so passing the wrong types for an id throws at the
        // cast.
        when (id) {
            0 -> PlanContent(
                plan = arg0 as PlanViewModel,
                sendSettingsAction = arg1 as SendActionAdapter,
            )

            1 -> DayOfWeekLabel(
                modifier = arg0 as Modifier,
                name = arg1 as String,
            )

            2 -> InviteMembersContent(
                onInviteMembersTapped = arg0 as () -> Unit,
                onDismissTapped = arg1 as () -> Unit,
            )

            else -> ComposeBitmapRenderer(
                screenCaptureState = arg0 as CaptureState,
                content = arg1 as @Composable () -> Unit,
            )
        }
    }
}
