package app.cache.keys

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import app.cache.request.RequestOptions

/**
 * A [KeyGenerator] for [Uri]s that adds the night mode value to android.resource URIs.
 */
class UriKeyGenerator : KeyGenerator<Uri> {

    override fun createKey(value: Uri, options: RequestOptions): String {
        return if (value.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            value.toString() + '-' + options.context.resources.configuration.uiMode.and(
                Configuration.UI_MODE_NIGHT_MASK)
        } else {
            // Other schemes are keyed by the full URI string alone.
            value.toString()
        }
    }
}
