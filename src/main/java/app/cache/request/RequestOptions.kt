package app.cache.request

import android.content.Context

/**
 * The options of one cache request that the key generators read: the context whose resources
 * (for instance the night mode of android.resource URIs) can change the cached value.
 */
class RequestOptions(val context: Context)
