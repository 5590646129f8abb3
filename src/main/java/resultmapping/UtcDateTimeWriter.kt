/*
 * Passes the message to b together with the epoch seconds converted to a UTC LocalDateTime, or the
 * text "null" when no value is given.
 */
package resultmapping

import java.time.Instant
import java.time.ZoneId
import tj.a_2

fun a_2.c_2.writeUtcDateTime(message: String, epochSeconds: Long?) {
    if (epochSeconds == null) this.b(message, "null")
    else this.b(message, Instant.ofEpochSecond(epochSeconds).atZone(ZoneId.of("UTC")).toLocalDateTime())
}
