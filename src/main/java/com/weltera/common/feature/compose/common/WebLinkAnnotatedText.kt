package com.weltera.common.feature.compose.common

import android.content.Context
import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

/**
 * This builds a Text composable that turns some substrings into hyperlinks that can be clicked.
 * An example would be a Text that says: "Click on this to open the page".
 * "this" is the actual substring we are turning into a link (the one the user has to hit).
 * The value mapped to "this" in [links] would be the URL the link points to.
 * Example usage of this function:
 *
 * WebLinkAnnotatedText(
 *    text = "Learn how to create your first task \"here\".",
 *    links = mapOf("\"here\"" to url)
 * )
 */
@Composable
fun WebLinkAnnotatedText(
    text: String,
    links: Map<String, String>,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    color: Color = Color.Unspecified
) {
    val annotatedString = buildAnnotatedString {
        append(text)
        links.forEach {
            // indexOf finds only the first occurrence, so a key that appears twice links only its
            // first match. A missing key gives -1, and that entry is then skipped without a link.
            val startIndex = text.indexOf(it.key)
            if (startIndex < 0) return@forEach
            val endIndex = startIndex + it.key.length
            addStringAnnotation(
                tag = "URL",
                annotation = it.value,
                start = startIndex,
                end = endIndex
            )
            addStyle(style = underlineSpanStyle, start = startIndex, end = endIndex)
        }
    }

    // Holds the latest layout so that a tap position can be mapped to a character offset.
    val textLayoutResultState = remember { mutableStateOf<TextLayoutResult?>(null) }

    val localContext = LocalContext.current

    // Keyed on Unit, so the gesture block is never restarted. It keeps the annotatedString and
    // context from the first composition even if text or links change later.
    val pressIndicator = modifier.pointerInput(Unit) {
        detectTapGestures { tappedPosition ->
            handleTappedPosition(
                textLayoutResultState,
                tappedPosition,
                annotatedString,
                localContext
            )
        }
    }

    Text(
        text = annotatedString,
        modifier = pressIndicator,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        textAlign = textAlign,
        onTextLayout = { textLayoutResultState.value = it }
    )
}

private fun handleTappedPosition(
    textLayoutResultState: MutableState<TextLayoutResult?>,
    tappedPosition: Offset,
    annotatedString: AnnotatedString,
    context: Context
) {
    // The layout is null until the first onTextLayout callback, so a tap that comes before it is
    // ignored.
    textLayoutResultState.value?.let { textLayoutResult ->
        val tappedOffset = textLayoutResult.getOffsetForPosition(tappedPosition)
        // A zero-length range returns the annotations that cover the tapped character, and only
        // the first one is checked.
        annotatedString
            .getStringAnnotations(start = tappedOffset, end = tappedOffset)
            .firstOrNull()
            ?.let { stringAnnotation ->
                if (stringAnnotation.tag == "URL") {
                    // Opens the link in a Custom Tab. Uri.parse does not validate the URL.
                    viewExternalUrl(stringAnnotation.item, context)
                }
            }
    }
}

private fun viewExternalUrl(url: String, context: Context) {
    CustomTabsIntent
        .Builder()
        .build()
        .launchUrl(context, Uri.parse(url))
}

private val underlineSpanStyle = SpanStyle(fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline)
