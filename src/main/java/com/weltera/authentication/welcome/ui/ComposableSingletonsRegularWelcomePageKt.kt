/*
 * Holds a shared pager page lambda that renders WelcomePageSlide for each page index the pager
 * passes in.
 */
package com.weltera.authentication.welcome.ui

import androidx.compose.runtime.Composable
import com.google.accompanist.pager.PagerScope

object ComposableSingletonsRegularWelcomePageKt {
    @JvmField
    var lambda_1: @Composable PagerScope.(page: Int) -> Unit =
        { page ->
            WelcomePageSlide(page)
        }
}
