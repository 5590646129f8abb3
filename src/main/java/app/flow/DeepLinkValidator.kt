/*
 * Custom Tabs callback that reports a failed relationship validation to analytics as a
 * RelationshipValidationFailed event naming the requested origin. Successful results produce
 * nothing.
 */
package app.flow

import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsCallback
import app.messaging.AnalyticsClient
import com.weltera.ui.RelationshipValidationFailed

class DeepLinkValidator(kind: Int) : CustomTabsCallback() {
    // Holds a list for kind 1, the analytics service when built from one
    @JvmField var target: Any? = null

    init {
        // Kind 1 stores an empty list, and any other kind leaves target null. The analytics
        // constructor then replaces it.
        if (kind == 1) {
            target = ArrayList<Any?>()
        }
    }

    constructor(analyticsService: AnalyticsClient) : this(0) {
        target = analyticsService
    }

    override fun onRelationshipValidationResult(relation: Int, requestedOrigin: Uri, result: Boolean, extras: Bundle?) {
        if (!result) onValidationFailed(requestedOrigin)
    }

    /**
     * Requires target to hold an AnalyticsClient, which only the secondary constructor puts there.
     * With a list or null the cast throws.
     */
    fun onValidationFailed(requestedOrigin: Uri) {
        val failed = RelationshipValidationFailed("Failed to validate relationship with $requestedOrigin")
        (target as AnalyticsClient).track(failed)
    }
}
