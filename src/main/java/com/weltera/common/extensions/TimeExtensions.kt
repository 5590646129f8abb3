package com.weltera.common.extensions

import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/**
 * The same instant, shown with the offset the zone has at that instant (the device's zone unless
 * one is given).
 */
fun OffsetDateTime.toZoneOffsetOnSameInstant(zoneId: ZoneId = ZoneId.systemDefault()): OffsetDateTime =
    withOffsetSameInstant(zoneId.rules.getOffset(toInstant()))

/**
 * Midnight at the start of the same day, keeping the offset.
 */
fun OffsetDateTime.toBeginningOfTheDay(): OffsetDateTime = truncatedTo(ChronoUnit.DAYS)
