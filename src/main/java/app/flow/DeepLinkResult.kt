/*
 * Three outcomes a caller tells apart with an exhaustive when: CustomTab with a URI and string
 * extras that default to none, ExternalIntent, and None.
 */
package app.flow

import android.content.Intent
import android.net.Uri

/**
 * What a web page the state asks to show opens as: a custom tab at a URL (with headers sent along
 * with the page request), an intent for another app, or nothing (the in-app help instead).
 */
sealed class DeepLinkResult {
    data class CustomTab(val url: Uri, val extras: Map<String, String> = emptyMap()) : DeepLinkResult()
    data class ExternalIntent(val intent: Intent) : DeepLinkResult()
    data object None : DeepLinkResult()
}
