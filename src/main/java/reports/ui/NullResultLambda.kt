/*
 * A stateless function object that ignores any ReportEvent and always returns null.
 */
package reports.ui

import app.reports2.ReportEvent

internal object NullResultLambda : (ReportEvent) -> Nothing? {
    override fun invoke(v: ReportEvent): Nothing? = null
}
