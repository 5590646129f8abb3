/*
 * Adapts the ServiceResolver interface to GlanceWidgetUpdater.resolveService, supplying the
 * Android context it holds.
 */
package app.mapping

import android.content.Context
import app.widget3.GlanceWidgetUpdater
import app.loading.subscriptions.CountWidgetsContinuation
import app.settings.services.ServiceResolver

class AndroidServiceProvider(
    val context: Context,
) : ServiceResolver {
    /**
     * The result comes back unchanged and untyped as Any?, so callers must cast it themselves.
     */
    override fun resolve(cls: Class<*>, continuation: CountWidgetsContinuation): Any? {
        return GlanceWidgetUpdater.resolveService(context, cls, continuation)
    }
}
