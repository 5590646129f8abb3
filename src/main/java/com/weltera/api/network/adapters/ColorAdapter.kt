/*
 * Maps Color to and from its hex string, writing the hex lowercased under the default locale.
 */
package com.weltera.api.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import values.Color
import java.util.Locale

internal class ColorAdapter {
    @FromJson
    fun fromJson(color: String): Color = Color(color)

    @ToJson
    fun toJson(color: Color): String {
        return color.hex.lowercase(Locale.getDefault())
    }
}
