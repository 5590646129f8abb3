/*
 * Two composables draw an error message as a full-width banner: outer padding, a colored
 * background with 8dp rounded corners, 12dp inner padding, an optional leading slot with a spacer,
 * then 12sp text. showError takes a plain String in medium weight. showAnnotatedError takes an
 * AnnotatedString in normal weight, so spans in the text can carry their own styles.
 */
package app.ui.autocomplete

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.SpacingTokens

/**
 * Basis / Layout / Styling:
 *  - Hintergrund mit abgerundeten Ecken (8dp), Innenabstand 12dp
 *  - Text-Größe fest mit 12.sp
 */
@Composable
fun showError(
    error: String,
    backgroundColor: Color,
    textColor: Color,
    content: (@Composable () -> Unit)? = null, // Content vor dem Text (z.Bsp. ein Icon)
) {
    // Modifier order matters here: the first padding lies outside the background and keeps the
    // banner away from its neighbours, while the last padding lies inside it and keeps the text
    // 12dp from the rounded edge.
    Row(
        modifier = Modifier
            .padding(SpacingTokens.space8, SpacingTokens.space4)
            .fillMaxWidth(1f)
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Content vor dem Text (z.Bsp. ein Icon)
        content?.let {
            content()
            // The spacer only comes with content, so without a leading slot the text starts right
            // at the inner padding.
            Spacer(modifier = Modifier.width(SpacingTokens.space8))
        }
        // Both variants use the same test tag, so a test finds either one the same way.
        Text(
            text = error,
            modifier = Modifier.testTag("errorMessage"),
            color = textColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

@Composable
fun showAnnotatedError(
    errorText: AnnotatedString,
    backgroundColor: Color,
    textColor: Color,
    content: (@Composable () -> Unit)? = null, // Content vor dem Text (z.Bsp. ein Icon)
) {
    Row(
        modifier = Modifier
            .padding(SpacingTokens.space8, SpacingTokens.space4)
            .fillMaxWidth(1f)
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Content vor dem Text (z.Bsp. ein Icon)
        content?.let {
            content()
            Spacer(modifier = Modifier.width(SpacingTokens.space8))
        }
        // Color and size set here apply only where the spans in errorText set none of their own.
        Text(
            text = errorText,
            modifier = Modifier.testTag("errorMessage"),
            color = textColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal
        )
    }
}
