/*
 * Declares the AppComponents interface, with six read-only properties that expose a widget
 * repository, an invitation wrapper, a duration formatter and three widget state providers, under
 * the property names as written.
 */
package app.di3

import com.weltera.common.feature.formatting.DurationFormatter
import app.widget.billable.BillableWidgetStateProvider
import app.widget.timer.InvitationWrapper
import app.widgets.reports.ReportsWidgetStateProvider
import repository.WidgetRepository
import suggestions.widget.SuggestionsWidgetStateProvider

interface AppComponents {
    val auth: WidgetRepository
    val network: InvitationWrapper
    val analytics: DurationFormatter
    val logger: SuggestionsWidgetStateProvider
    val preferences: BillableWidgetStateProvider
    val remoteConfig: ReportsWidgetStateProvider
}
