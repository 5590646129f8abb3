/*
 * Maps whole seconds to a Duration and reads negatives as null, so -1 gives null and 90 gives
 * ninety seconds.
 */
package com.weltera.api.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.Duration

class NullableDurationAdapter {
    @FromJson
    fun fromJson(seconds: Long): Duration? {
        return if (seconds >= 0)
            Duration.ofSeconds(seconds)
        else
            null
    }

    @ToJson
    fun toJson(duration: Duration?): Long? = duration?.seconds
}
