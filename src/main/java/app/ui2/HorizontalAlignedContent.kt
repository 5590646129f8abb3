/*
 * Wraps caller content in a Box and exposes it as a no-argument composable lambda.
 */
package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class HorizontalAlignedContent(val content: @Composable () -> Unit) : @Composable () -> Unit {
    /**
     * The Box modifier starts from a call using LayoutDefaults.ContentSize and then appends
     * horizontal centering, so the centering is applied after it.
     */
    @Composable
    override fun invoke() = Box(
        androidx.compose.foundation.layout.g_2.e(Modifier, LayoutDefaults.ContentSize)
            .then(HorizontalAlignElement(Alignment.CenterHorizontally))
    ) {
        content()
    }
}
