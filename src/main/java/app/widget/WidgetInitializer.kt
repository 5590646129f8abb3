/*
 * Connects two collectors on the app store's state to the widgets. One updates widget state
 * whenever time entries change. The other updates the widgets with ReportPeriod.Initial once a
 * user with a default workspace is known.
 */
package app.widget

import app.dispatch.DispatcherSource
import app.mapping.FirebasePerformanceProvider
import app.widget3.GlanceWidgetUpdater
import app.widget3.ReportPeriod
import app.widget3.WidgetStateUpdater
import com.weltera.TogglApplication
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal class WidgetInitializer(
    private val widgetUpdater: WidgetStateUpdater,
    private val widgetStore: FirebasePerformanceProvider,
    private val storeScopeProvider: DispatcherSource,
) : Initializer {
    /**
     * Both collectors are launched in the provider's scope. distinctUntilChangedBy lets the first
     * state through, so each collector also runs once at startup.
     */
    override fun initialize(app: TogglApplication) {
        app.store.state
            .distinctUntilChangedBy { state -> state.timeEntries }
            .onEach { widgetUpdater.update(app) }
            .launchIn(storeScopeProvider.dispatcher)

        // Only react when the user's load state or default workspace changes
        app.store.state
            .distinctUntilChangedBy(WidgetStateMapper())
            .map { state -> state.user.value?.defaultWorkspaceId }
            .onEach { workspaceId ->
                if (workspaceId == null) return@onEach

                // The install check and the refresh check are independent, so a single emission
                // can trigger both updates.
                if (GlanceWidgetUpdater.isWidgetInstalled(app)) {
                    GlanceWidgetUpdater.updateWidgets(widgetStore, ReportPeriod.Initial)
                }

                if (GlanceWidgetUpdater.refreshWidgets(app)) {
                    GlanceWidgetUpdater.refreshAll(widgetStore, ReportPeriod.Initial)
                }
            }
            .launchIn(storeScopeProvider.dispatcher)
    }
}
