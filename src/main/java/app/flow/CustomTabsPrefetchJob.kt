/*
 * With a non-null session, the first workspace name is hinted as the likely URL and the rest go as
 * extra candidates, one Bundle each. A null session does nothing, and an empty workspaceNames list
 * makes first() throw.
 */
package app.flow

import android.os.Bundle
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import com.weltera.ui.MainActivity

fun CustomTabsPrefetchJob(activity: MainActivity, eventResume: CustomTabsSession?) {
    if (eventResume != null) {
        val mainUrl = activity.workspaceNames.first().toUri()
        val otherUrls: List<Bundle> = activity
            .workspaceNames
            .drop(1)
            .map {
                bundleOf("android.support.customtabs.otherurls.URL" to it.toUri())
            }

        eventResume.mayLaunchUrl(
            mainUrl,
            null,
            otherUrls,
        )
    }
}
