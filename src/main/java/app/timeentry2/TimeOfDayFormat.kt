/*
 * Maps the clock setting to and from its API string. generateAdapter false leaves Moshi's standard
 * enum adapter in use, and that adapter reads the Json names.
 */
package app.timeentry2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The clock the user reads times of day in; the Json name is the API's "timeofday_format" value.
 */
@JsonClass(generateAdapter = false)
enum class TimeOfDayFormat {
    /**
     * A twelve-hour clock with an AM/PM marker.
     */
    @Json(name = "h:mm A")
    TwelveHours,

    @Json(name = "H:mm")
    TwentyFourHours,
}
