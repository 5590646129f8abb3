/*
 * Draws the tab row indicator under the tab that matches the pager's current page, using the
 * theme's primary main color.
 */
package app.timer.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.theme.ThemeColorsAccess

class TabPositionsFunction(
    val pagerState: PagerState
) : Function3<List<TabPosition>, Composer, Int, Unit> {
    override fun invoke(tabPositions: List<TabPosition>, c: Composer, changed: Int) {
        val indicator = with(TabRowDefaults) {
            // Indexing tabPositions by the current page throws if the pager has more pages than
            // there are tab positions.
            Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
        }
        val colors = ThemeColorsAccess.colors(c)
        val color = colors.primary.main
        TabRowDefaults.Indicator(
            indicator,
            color = color
        )
    }
}
