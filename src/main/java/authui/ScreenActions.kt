/*
 * Runs one action chosen by kind, casting arg to the type that kind expects; a mismatched arg
 * throws ClassCastException on invoke.
 */
package authui

import authentication.AuthenticationAction
import app.reports2.ReportEvent
import app.reports2.FilterType
import app.reports3.BillableSelectionViewModel
import app.sync.tracking.CachedDatabaseProvider

class ScreenActions(
    val kind: Int,
    val arg: Any,
) : () -> Any? {
    /**
     * Kinds 0 to 2 send an event; every other kind creates from the factory.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> { (arg as TermsViewModel).store.send(AuthenticationAction.TermsRejected) }
        1 -> {
            (arg as BillableSelectionViewModel).store.send(
                ReportEvent.OnFilterSelectionPageClosed(FilterType.Billable)
            )
        }
        2 -> { (arg as (ReportEvent) -> Unit)(ReportEvent.OnInviteMembersTapped) }
        else -> (arg as CachedDatabaseProvider).factory.create()
    }
}
