/*
 * Pairs an integer hour with a java.time Duration as an immutable value.
 */
package repository

import java.time.Duration

data class HourWithDuration(
    val hour: Int,
    val duration: Duration,
)
