package app.settings.ui2

import androidx.compose.material3.Text

// CLASS: TextLambda
internal class TextLambda(
    val text: kotlin.String
) : kotlin.Function2<kotlin.Any, kotlin.Int, kotlin.Unit> {
    override fun invoke(composer: kotlin.Any, flags: kotlin.Int) {
        // Composer and flags are ignored.
        Text(text)
    }
}
