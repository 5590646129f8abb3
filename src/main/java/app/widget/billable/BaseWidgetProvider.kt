/*
 * Serves as the base for Glance widget receivers. It injects each concrete receiver's fields once,
 * on the first broadcast, then hands every broadcast to GlanceAppWidgetReceiver. The concrete
 * subclass decides which generated injector interface the application's component is cast to.
 * dispatcherProvider can be used only after that first onReceive has finished injecting.
 */
package app.widget.billable

import android.content.Context
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.widgets.billable.BillableWidgetReceiver
import com.weltera.widgets.billable.BillableWidgetReceiver_GeneratedInjector
import com.weltera.widgets.reports.ReportsSummaryWidgetReceiver
import com.weltera.widgets.reports.ReportsSummaryWidgetReceiver_GeneratedInjector
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager
import javax.inject.Inject

/**
 * Hilt's base for the Glance widget receivers (BillableWidgetReceiver, ReportsSummaryWidgetReceiver): each is injected from the
 * application's component on the first broadcast it receives, before Glance handles it.
 * Hilt's processor makes such a base only together with Hilt's Gradle plugin, which this build has not;
 * it is written here in the form the processor gives it.
 */
abstract class BaseWidgetProvider : GlanceAppWidgetReceiver() {
    /**
     * The injector sets this during the first onReceive; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var dispatcherProvider: DispatcherProvider

    /**
     * Volatile, so a thread that sees true also sees the fields that injection wrote before the
     * flag was set; after the first broadcast it is checked without taking the lock.
     */
    @Volatile
    private var injected = false
    /**
     * A private lock object, so only this class can hold the monitor that injection waits on.
     */
    private val injectedLock = Any()

    override fun onReceive(context: Context, intent: Intent) {
        if (!injected) {
            synchronized(injectedLock) {
                // Checked again under the lock, so two broadcasts that both pass the first check
                // still inject only once.
                if (!injected) {
                    // The cast below fails with ClassCastException if the component does not
                    // implement the receiver's injector interface.
                    val component = BroadcastReceiverComponentManager.generatedComponent(context)
                    when (this) {
                        is BillableWidgetReceiver -> (component as BillableWidgetReceiver_GeneratedInjector).injectBillableWidgetReceiver(this)
                        is ReportsSummaryWidgetReceiver -> (component as ReportsSummaryWidgetReceiver_GeneratedInjector).injectReportsSummaryWidgetReceiver(this)
                    }
                    // Set only after injection finishes, so no thread sees true while the fields
                    // are still unset.
                    injected = true
                }
            }
        }
        // Glance handles the broadcast only after injection, so its update code can use the
        // injected fields.
        super.onReceive(context, intent)
    }
}
