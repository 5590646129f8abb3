package com.weltera.sync.processing

import com.weltera.database.properties.OffsetDateTimeSyncProperty

import java.time.Duration

// Without a duration, the negated start time in epoch seconds is used instead
internal fun negateIfNeeded(
    duration: Duration?,
    startTime: OffsetDateTimeSyncProperty
) = duration?.seconds ?: -startTime.current.toEpochSecond()
