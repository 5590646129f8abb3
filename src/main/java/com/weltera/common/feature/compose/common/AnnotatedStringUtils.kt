/*
 * Turns Android styled text, such as a string resource with markup, into a Compose
 * AnnotatedString. textResource reads the resource with getText so its spans survive, and
 * toAnnotatedString copies the text. getAnnotatedStringSpanList maps each underline, bold or
 * italic span to one of the three shared SpanStyles below. It also keeps each span's start and end
 * offsets, and it drops any other span type.
 */
package com.weltera.common.feature.compose.common

import android.content.res.Resources
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

private val underlineSpanStyle = SpanStyle(
    textDecoration = TextDecoration.Underline
)

private val boldSpanStyle = SpanStyle(
    fontWeight = FontWeight.Bold
)

private val italicSpanStyle = SpanStyle(
    fontStyle = FontStyle.Italic
)

fun CharSequence.toAnnotatedString() : AnnotatedString {
    // Only a SpannedString keeps its styling. Any other CharSequence, including Spanned types that
    // are not SpannedString, becomes plain text with no ranges.
    val spans = if (this is SpannedString) {
        getAnnotatedStringSpanList()
    } else {
        listOf()
    }

    return AnnotatedString(this.toString(), spans)
}

fun SpannedString.getAnnotatedStringSpanList(): List<AnnotatedString.Range<SpanStyle>> {
    // Maps Android span types to their style tag; StyleSpan style 1 is bold, 2 is italic
    fun Any.toStyleTag(): ResourceStringStyleTags? {
        // A StyleSpan with any other style value, such as combined bold-italic, maps to null and
        // is later dropped.
        return when {
            this is UnderlineSpan -> ResourceStringStyleTags.Underline
            this is StyleSpan -> {
                when (this.style) {
                    1 -> ResourceStringStyleTags.Bold
                    2 -> ResourceStringStyleTags.Italic
                    else -> null
                }
            }
            else -> null
        }
    }

    fun ResourceStringStyleTags.toSpanStyle(): SpanStyle {
        return when (this) {
            ResourceStringStyleTags.Underline -> underlineSpanStyle
            ResourceStringStyleTags.Bold -> boldSpanStyle
            ResourceStringStyleTags.Italic -> italicSpanStyle
        }
    }

    // Every span over the whole text is fetched as Any so that one pass can inspect all types.
    // Unrecognized ones are then filtered.
    val spans = (this as Spanned).getSpans(0, length, Any::class.java)

    // For "Hi there" with bold over "there", this gives Range(boldSpanStyle, 3, 8). Overlapping
    // spans each become a separate range.
    return spans.mapNotNull { span ->
        span.toStyleTag()?.let { tag ->
            tag.toSpanStyle()
                .let { spanStyle ->
                    AnnotatedString.Range(spanStyle, this.getSpanStart(span), this.getSpanEnd(span))
                }
        }
    }
}

/**
 * getText is used rather than getString because getString would discard the spans.
 */
@Composable
fun textResource(@StringRes id: Int): CharSequence = resources().getText(id)

@Composable
@ReadOnlyComposable
private fun resources(): Resources {
    return LocalContext.current.resources
}
