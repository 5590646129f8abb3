/*
 * Replays a DurationField call with the stored modifier, enabled flag, duration and input
 * callback, which accepts a null Duration; composer and changed are not forwarded.
 */
package app.reminder.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import java.time.Duration

class DurationFieldContent(
    val modifier: Modifier,
    val enabled: Boolean,
    val duration: Duration,
    val onDurationInput: (Duration?) -> Unit,
    val changedBits: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        DurationField(
            modifier,
            enabled,
            duration,
            onDurationInput
        )
    }
}
