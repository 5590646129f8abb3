/*
 * Draws one Text with the string and modifier captured at construction.
 */
package feedback

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui2.Text

internal class FeedbackTextLambda(
    private val modifier: Modifier,
    private val text: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(text = text, modifier = modifier)
    }
}
