/*
 * Wraps DurationText as a (Composer, Int) composable value. invoke ignores both arguments and
 * renders the captured duration with the captured click handler.
 */
package app.startedit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import java.time.Duration

class DurationTextLambda(private val duration: Duration, private val onDurationClicked: () -> Unit) : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        DurationText(duration = duration, onClick = onDurationClicked)
    }
}
