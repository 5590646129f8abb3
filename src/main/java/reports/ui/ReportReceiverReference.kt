package reports.ui

import app.reports3.ReportsStoreViewModel
import app.reports2.ReportEvent
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference whose invoke forwards each ReportEvent to the bound receiver's
 * dispatch, so the receiver must be a ReportsStoreViewModel.
 */
internal class ReportReceiverReference(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function1<ReportEvent, Unit> {
    override fun invoke(p1: ReportEvent) {
        (receiver as ReportsStoreViewModel).send(p1)
    }
}
