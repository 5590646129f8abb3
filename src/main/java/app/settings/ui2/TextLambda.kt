/*
 * Composable function object that draws its stored string as a Text.
 */
package app.settings.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// CLASS: TextLambda
internal class TextLambda(
    val text: kotlin.String
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Text(text)
    }
}
