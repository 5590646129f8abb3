/*
 * Expresses a Duration as fractional hours, fractional minutes or whole minutes as text.
 */
package com.weltera.common.feature.extensions

import java.time.Duration

val Duration.totalHours: Float
    get() = this.seconds / 3600f

val Duration.totalMinutes: Float
    get() = this.seconds / 60f

fun Duration.toMinutesString() = this.toMinutes().toString()
