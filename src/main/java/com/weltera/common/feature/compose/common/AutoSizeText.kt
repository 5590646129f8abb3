/*
 * Wraps an AppCompatTextView in Compose so one line of bold text is scaled uniformly to fit its
 * bounds. Styling is applied only when the view factory builds the view, while a separate update
 * lambda, remembered per text, writes the current string into the view.
 */
package com.weltera.common.feature.compose.common

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.weltera.common.android.R

@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    @FontRes font: Int? = null
) {
    val androidView = remember(font) {
        { context: Context ->
            AppCompatTextView(context).apply {
                // Uniform auto-size picks a size between the library's default minimum and maximum
                // so the text fills the view.
                TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                // With a single line the text shrinks to fit rather than wrapping.
                maxLines = 1
                // When no font resource is given the typeface is null, so the default family is
                // used in bold.
                setTypeface(font?.let { ResourcesCompat.getFont(context, it) }, Typeface.BOLD)
                setTextColor(ContextCompat.getColor(context, R.color.ui))
            }
        }
    }
    val updateBlock = remember(text) {
        { textView: AppCompatTextView ->
            textView.text = text
        }
    }

    AndroidView(androidView, update = updateBlock, modifier = modifier)
}
