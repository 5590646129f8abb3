package repository

import java.time.Duration
import kotlin.jvm.internal.Ref

// Hands out the remaining duration in slices of at most one hour, one per hour of the day,
// until nothing is left or the 24th hour is reached.
fun hourlySplit(
    remaining: Ref.ObjectRef<Duration>,
    dayCount: Ref.IntRef,
    hourSlice: Ref.ObjectRef<Duration>
): Sequence<HourWithDuration> = sequence {
    while (remaining.element.seconds > 0L && dayCount.element < 24) {
        // The first slice may be shorter than an hour; e.g. 2h30m with a 20m first slice gives
        // 20m, 1h, 1h, 10m.
        val amount = if (hourSlice.element.compareTo(remaining.element) >= 0) remaining.element else hourSlice.element
        yield(HourWithDuration(dayCount.element, amount))
        remaining.element = remaining.element.minus(amount)
        // Every slice after the first is a full hour.
        hourSlice.element = Duration.ofHours(1L)
        dayCount.element = dayCount.element + 1
    }
}
