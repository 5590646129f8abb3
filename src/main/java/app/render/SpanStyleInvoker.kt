/*
 * Resolves a typeface for one span style through the injected factory and covers the given range
 * with it, after filling unset style fields with defaults.
 */
package app.render

import android.graphics.Typeface
import android.text.Spannable
import font.FontFamily
import font.FontStyle
import font.FontSynthesis
import font.FontWeight
import spans.CustomTypefaceSpan
import text.SpanStyle

class SpanStyleInvoker(
    val spannable: Spannable,
    val typefaceFactory: (FontFamily?, FontWeight, FontStyle, FontSynthesis) -> Typeface
) : (SpanStyle, Int, Int) -> Unit {
    override fun invoke(spanStyle: SpanStyle, start: Int, end: Int) {
        val fontFamily: FontFamily? = spanStyle.fontFamily
        // A null weight becomes FontWeight.Normal, a null style the raw value 0 and a null
        // synthesis the raw value 1 before the factory is called.
        val fontWeight: FontWeight = spanStyle.fontWeight ?: FontWeight.Normal
        val fontStyle = FontStyle(spanStyle.fontStyle?.value ?: 0)
        val fontSynthesis = FontSynthesis(spanStyle.fontSynthesis?.value ?: 1)
        val typeface: Typeface = typefaceFactory(fontFamily, fontWeight, fontStyle, fontSynthesis)
        spannable.setSpan(CustomTypefaceSpan(typeface), start, end, 33)
    }
}
