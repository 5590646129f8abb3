/*
 * Converts URIs to and from strings; URI.create throws IllegalArgumentException on malformed
 * input.
 */
package com.weltera.api.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.net.URI

class UriAdapter {
    @FromJson @SerializeAsUri
    fun fromJson(uriString: String): URI = URI.create(uriString)

    @ToJson
    fun toJson(@SerializeAsUri uri: URI): String = uri.toString()
}
