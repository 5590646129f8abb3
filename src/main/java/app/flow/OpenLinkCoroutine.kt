/*
 * Opens a resolved link according to its DeepLinkResult kind: a Custom Tab with header extras, an
 * external intent, or Intercom's home when there is no link. Every branch dispatches
 * AppAction.ExternalLocationShown at its end, whatever the launch outcome.
 */
package app.flow

import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.Browser
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import app.action.AppAction
import app.messaging.IntercomApi.IntercomApiDefaults.presentHome
import com.weltera.R
import com.weltera.ui.MainActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

suspend fun OpenLinkCoroutine(
    deepLinkResult: DeepLinkResult,
    eventResume: Flow<CustomTabsSession?>,
    activity: MainActivity,
) {
    when (deepLinkResult) {
        is DeepLinkResult.CustomTab -> {
            // Suspends until the connection emits: a session, or null where no browser offers custom tabs.
            val connection = eventResume.first()
            val customTabIntent =
                CustomTabsIntent.Builder(connection)
                    .build()

            // Each entry of extras becomes one header name/value pair in the Bundle passed as
            // Browser.EXTRA_HEADERS.
            val headerExtras = bundleOf(*deepLinkResult.extras.toList().toTypedArray())

            customTabIntent
                .intent
                .putExtra(Browser.EXTRA_HEADERS, headerExtras)

            try {
                // If no activity can handle the Custom Tab intent, this throws
                // ActivityNotFoundException and control moves to the fallback below.
                customTabIntent.launchUrl(activity, deepLinkResult.url)
            } catch (e: ActivityNotFoundException) {
                // The fallback shows a toast, then sends a browser search to the Play Store app
                // through setPackage.
                val webviewPackageName = "com.android.vending"
                Toast.makeText(
                    activity,
                    R.string.install_chrome,
                    Toast.LENGTH_LONG,
                ).show()
                Intent(Intent.ACTION_VIEW).run {
                    data = "http://play.google.com/store/search?q=browser&c=apps".toUri()
                    setPackage(webviewPackageName)
                    activity.startActivity(this)
                }
            }

            // This runs after a successful launch and after the fallback alike.
            activity.store.dispatch(AppAction.ExternalLocationShown)
        }

        is DeepLinkResult.ExternalIntent -> {
            // The resolve check keeps startActivity from throwing when nothing handles the intent,
            // and in that case nothing opens.
            if (deepLinkResult.intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(deepLinkResult.intent)
            }
            activity.store.dispatch(AppAction.ExternalLocationShown)
        }

        DeepLinkResult.None -> {
            activity.intercomApi.presentHome()
            activity.store.dispatch(AppAction.ExternalLocationShown)
        }
    }
}
