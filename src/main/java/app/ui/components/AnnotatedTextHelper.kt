/*
 * Turns string resources that carry styling into Compose text. resolveText loads the resource as a
 * CharSequence with its spans kept, and toAnnotatedString maps its underline, bold and italic
 * spans onto the shared SpanStyle values.
 */
package app.ui.components

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/**
 * These three styles are shared; every converted range reuses one of these instances instead of
 * creating a new style.
 */
val underlineStyle = SpanStyle(textDecoration = TextDecoration.Underline)
val italicStyle = SpanStyle(fontStyle = FontStyle.Italic)
val boldStyle = SpanStyle(fontWeight = FontWeight.Bold)

@Composable
fun resolveText(@StringRes id: Int): CharSequence {
    val context = LocalContext.current
    // getText, unlike getString, keeps the resource's style spans, which toAnnotatedString needs.
    return context.resources.getText(id)
}

/** Converts underline, bold and italic spans of a [Spanned] text into span styles. */
fun CharSequence.toAnnotatedString(): AnnotatedString {
    // A plain String is not Spanned, so it yields an empty range list and comes back unstyled.
    val spanned = this as? Spanned
    val ranges = if (spanned != null) {
        // Asking for Any returns every span type; spans other than the three kinds are dropped by
        // mapNotNull.
        spanned.getSpans(0, spanned.length, Any::class.java).mapNotNull { span ->
            val kind = when {
                span is UnderlineSpan -> SpanKind.Underline
                // The style values are compared exactly, so a StyleSpan with Typeface.BOLD_ITALIC
                // matches neither branch and is dropped.
                span is StyleSpan && span.style == Typeface.BOLD -> SpanKind.Bold
                span is StyleSpan && span.style == Typeface.ITALIC -> SpanKind.Italic
                else -> null
            } ?: return@mapNotNull null

            val style = when (kind) {
                SpanKind.Underline -> underlineStyle
                SpanKind.Bold -> boldStyle
                SpanKind.Italic -> italicStyle
            }

            // The offsets index the same text passed to AnnotatedString, so they line up. For
            // example, a bold span over characters 4 to 9 becomes Range(boldStyle, 4, 9).
            AnnotatedString.Range(style, spanned.getSpanStart(span), spanned.getSpanEnd(span))
        }
    } else {
        emptyList()
    }

    return AnnotatedString(this.toString(), ranges)
}

enum class SpanKind { Underline, Bold, Italic }
