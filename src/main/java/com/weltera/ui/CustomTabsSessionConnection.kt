/*
 * Binds to a Custom Tabs service and hands its session to a callback given at creation: on connect
 * it warms up the browser, opens a session and prefetches the shared auth URL; on disconnect it
 * hands over null.
 */
package com.weltera.ui

import android.content.ComponentName
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import app.flow.DeepLinkValidator
import app.messaging.AnalyticsClient

class CustomTabsSessionConnection(private val sharedAuthUrl: String, private val analyticsService: AnalyticsClient, private val sessionCallback: (CustomTabsSession?) -> Unit) : CustomTabsServiceConnection() {
    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        client.warmup(0)

        // Create a CustomTabsSession
        val session: CustomTabsSession? = client.newSession(DeepLinkValidator(analyticsService))

        // Pre-fetching here
        session?.mayLaunchUrl(Uri.parse(sharedAuthUrl), null, null)

        // Runs after warmup and prefetch so receivers get a primed session; it is null if
        // newSession returned none.
        sessionCallback(session)
    }

    override fun onServiceDisconnected(name: ComponentName) {
        sessionCallback(null)
    }

    fun interface SessionConnectionFactory {
        fun create(sessionCallback: (CustomTabsSession?) -> Unit): CustomTabsSessionConnection

    }


}
