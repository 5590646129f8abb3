/*
 * Moshi maps each clock format to and from its pattern string instead of its constant name.
 */
package com.weltera.models.domain

import com.squareup.moshi.Json

enum class TimeFormat {
    @Json(name = "H:mm")
    TwentyFourHours,

    @Json(name = "h:mm A")
    TwelveHours
}
