/*
 * Logs a debug message with a sync time given in epoch seconds, formatted into the message as a
 * UTC local date-time, or as "null" when absent.
 */
package com.weltera.sync.extensions

import java.time.Instant
import java.time.ZoneId

import timber.log.Timber

fun Timber.Tree.logSince(message: String, since: Long?) {
    if (since == null) {
        d(message, "null")
    } else {
        d(
            message,
            Instant.ofEpochSecond(since)
                .atZone(ZoneId.of("UTC"))
                .toLocalDateTime()
        )
    }
}
