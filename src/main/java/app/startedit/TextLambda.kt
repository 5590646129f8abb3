/*
 * Wraps a Text call as a (Composer, Int) composable, passing the captured string and size
 * positionally; both arguments go unused.
 */
package app.startedit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class TextLambda(private val text: String, private val size: Float) : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        Text(text, size)
    }
}
