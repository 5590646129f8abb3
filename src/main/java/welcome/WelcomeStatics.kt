package welcome

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer

/**
 * Holds the pager page content as one shared lambda instead of rebuilding it each composition.
 */
object WelcomeStatics {
    // Page content handed to the welcome HorizontalPager
    val logoContent = O0.a_2(-1942879661, { _: PagerScope, page: Int, composer: Composer, changed: Int ->
        ShowPageHeader(page, composer, (changed shr 3) and 0xe)
    }, false)
}
