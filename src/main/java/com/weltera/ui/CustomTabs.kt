package com.weltera.ui

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsSession
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Creates a flow of [CustomTabsSession]s that updates whenever the [CustomTabsSessionConnection]
 * connects/disconnects from the service.
 */
internal fun customTabsSessionFlow(
    context: Context,
    sessionConnectionFactory: CustomTabsSessionConnection.SessionConnectionFactory,
    callClientIfAuthEnded: (ServiceConnection) -> Unit
): Flow<CustomTabsSession?> = callbackFlow {

    // Get all apps that can handle VIEW intents.
    val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://"))

    // MATCH_ALL lists every handler, not only defaults, so browsers without a default flag still
    // count as candidates.
    val packageNames: List<String> =
        context.packageManager.queryIntentActivities(activityIntent, PackageManager.MATCH_ALL)
            .map { it.activityInfo.packageName }

    // Prefer the default VIEW handler, then the first package that supports Custom Tabs.
    val packageName: String? = CustomTabsClient.getPackageName(context, packageNames)

    // Null means no installed package supports Custom Tabs.
    packageName?.let { androidCustomTabsPackage ->

        // Create a service connection
        val connection: CustomTabsSessionConnection =
            sessionConnectionFactory.create {
                // trySend never suspends; if the buffer is full, a session update is dropped
                // rather than blocking the service callback thread.
                trySend(it)
            }

        // Actually bind the connection to the service
        CustomTabsClient.bindCustomTabsService(context, androidCustomTabsPackage, connection)

        // Keeps the flow open while bound; the block runs when the collector cancels, handing the
        // connection back for cleanup.
        awaitClose {
            callClientIfAuthEnded(connection)
        }
    } ?: run {
        // If there is no `androidCustomTabsPackage`, emit null and close the channel early.
        send(null)
        // Ends the flow after the single null, so collectors complete instead of waiting forever.
        close()
    }
}
