/*
 * Maps each external location to a URL string and wraps it, parsed as a Uri, in a custom tab
 * result. The when covers every location, so the result is never null.
 */
package navigation.deeplink

import android.content.Context
import android.net.Uri
import app.flow.DeepLinkResult
import app.state2.AppUris
import com.weltera.R
import com.weltera.common.feature.navigation.ExternalLocation

/**
 * The web page a state asks to show, as the custom tab that opens it: the app's own pages from its
 * link resources and [appUris], a single sign-on page at the identity provider's URL.
 */
fun ExternalLocation.resolve(appUris: AppUris, context: Context): DeepLinkResult? {
    val url = when (this) {
        ExternalLocation.Blog -> context.getString(R.string.blog_link)
        ExternalLocation.Help -> context.getString(R.string.help_link)
        ExternalLocation.Licence -> context.getString(R.string.licences_link)
        ExternalLocation.PrivacyPolicy -> context.getString(R.string.privacy_policy_link)
        ExternalLocation.TermsOfService -> context.getString(R.string.terms_of_service_link)
        ExternalLocation.ManageMembers -> appUris.manageMembers
        ExternalLocation.Timer -> appUris.timer
        // The website URL is the web_scheme string formatted with the universal links authority as
        // its argument.
        ExternalLocation.Website -> context.getString(R.string.web_scheme, appUris.universalLinksAuthority)
        is ExternalLocation.SsoLogin -> url.toString()
    }
    // Uri.parse does not check the string, so a malformed URL still yields a result.
    return DeepLinkResult.CustomTab(Uri.parse(url))
}
