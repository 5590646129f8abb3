/*
 * Wraps a ReportEvent in AppAction.ReportsActionWrapper so reports events can be dispatched as app
 * actions.
 */
package app.mapping2

import app.action.AppAction
import app.reports2.ReportEvent

val ReportsActionMapper: (ReportEvent) -> AppAction = { reduxReportsAction ->
    AppAction.ReportsActionWrapper(reduxReportsAction)
}
