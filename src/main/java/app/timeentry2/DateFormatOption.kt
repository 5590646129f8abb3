/*
 * Lists the supported date display formats, each pairing a user-facing label with java.time-style
 * patterns for full dates and day-month dates; Moshi reads and writes each constant as its label
 * string.
 */
package app.timeentry2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class DateFormatOption(
    val label: String,
    val fullFormatPattern: String,
    val dayMonthFormatPattern: String,
) {
    @Json(name = "MM/DD/YYYY")
    MMDDYYYY_slash("MM/DD/YYYY", "MM/dd/yyyy", "MM/dd"),

    @Json(name = "DD-MM-YYYY")
    DDMMYYYY_dash("DD-MM-YYYY", "dd-MM-yyyy", "dd-MM"),

    @Json(name = "MM-DD-YYYY")
    MMDDYYYY_dash("MM-DD-YYYY", "MM-dd-yyyy", "MM-dd"),

    /**
     * Its short form keeps the month before the day.
     */
    @Json(name = "YYYY-MM-DD")
    YYYYMMDD_dash("YYYY-MM-DD", "yyyy-MM-dd", "MM-dd"),

    @Json(name = "DD/MM/YYYY")
    DDMMYYYY_slash("DD/MM/YYYY", "dd/MM/yyyy", "dd/MM"),

    @Json(name = "DD.MM.YYYY")
    DDMMYYYY_dot("DD.MM.YYYY", "dd.MM.yyyy", "dd.MM"),
}
