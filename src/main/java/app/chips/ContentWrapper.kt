package app.chips

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Adapts a ComposableLambda to the plain (Composer, Int) function shape.
 */
class ContentWrapper(
    val content: ComposableLambda,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips the content when nothing changed and the composer allows skipping.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The incoming changed flags are not forwarded; the content always receives 6.
            content(composer, 6)
        }
    }
}
