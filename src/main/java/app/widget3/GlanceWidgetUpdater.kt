/*
 * Lets the Glance widgets, which Hilt does not build, reach Hilt singletons and trigger redraws.
 * from looks the entry point up on the application's component, so it works from any Context. The
 * two update functions ask Glance to recompose every placed instance of one widget class.
 */
package app.widget3

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.glance.appwidget.updateAll
import app.widget.billable.BillableWidget
import app.widgets.reports.ReportsSummaryWidget
import com.weltera.repository.WidgetRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/** How the Glance widgets, which Hilt does not inject, reach the app's singletons. */
object GlanceWidgetUpdater {
    /**
     * Installed in SingletonComponent, so it can be fetched from the application alone, with no
     * activity or service around.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        fun repository(): WidgetRepository

        /** The app's preferences, where the billable widget's fetched data is kept. */
        fun dataStore(): DataStore<Preferences>
    }

    /**
     * Goes through the application context, so an activity's, service's or widget's context all
     * reach the same component.
     */
    fun from(context: Context): Dependencies =
        EntryPointAccessors.fromApplication(context.applicationContext, Dependencies::class.java)

    /** Redraws the placed billable widgets from the data the app keeps for them. */
    suspend fun updateWidgets(context: Context) {
        // updateAll touches only instances already placed, so with no billable widget on the home
        // screen it does nothing.
        BillableWidget().updateAll(context)
    }

    /** Redraws the placed reports summary widgets from the data the app keeps for them. */
    suspend fun update(context: Context) {
        ReportsSummaryWidget().updateAll(context)
    }
}
