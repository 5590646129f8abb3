/*
 * Moshi reads and writes each value as the lowercase name in its @Json.
 */
package values

import com.squareup.moshi.Json

/**
 * The answer pushed for a time entry invitation.
 */
enum class Action {
    @Json(name = "accept")
    Accept,

    @Json(name = "reject")
    Reject
}
