/*
 * The factory builds the AppCompatTextView once, with uniform auto-size, one line, bold type and a
 * fixed color. On each recomposition update then sets only the text, so a later change to fontRes
 * does not reach the view.
 */
package app.ui.components

import android.graphics.Typeface
import android.os.Build
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import app.R

// Single-line text rendered through a platform view so it can auto-size to its bounds.
@Composable
fun TextComposableKt(text: String, modifier: Modifier, fontRes: Int? = null) {
    AndroidView(
        factory = { context ->
            AppCompatTextView(context).apply {
                // Both branches ask for uniform auto-sizing. Below O_MR1 the call goes to the
                // AppCompatTextView setter.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                } else {
                    this.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                }
                setMaxLines(1)
                // With no fontRes the typeface is null, which gives the default family in bold.
                setTypeface(fontRes?.let { ResourcesCompat.getFont(context, it) }, Typeface.BOLD)

                setTextColor(ContextCompat.getColor(context, R.color.text_black))
            }
        },
        modifier = modifier,
        update = { it.text = text },
    )
}
