/*
 * Row content that draws the caller's content, then a spacer built with FilterSheet.IconSpacing,
 * then an expand arrow whose content description and rotation both follow expanded.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import draw.Transforms
import icons.ArrowIcons
import spacing.Spacing

class RotatingIconContent(val content: @Composable () -> Unit, val expanded: Boolean) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p0: RowScope) {
        content()
        Spacing.Spacer(androidx.compose.foundation.layout.i_2.k(Modifier, FilterSheet.IconSpacing))
        // When expanded, the arrow is turned 180 degrees and carries the collapse description;
        // otherwise it has no rotation and carries the expand description.
        IconView.Icon(
            ArrowIcons.expand(),
            if (expanded) StringResources.getString(com.example.application.R.string.cd_collapse) else StringResources.getString(com.example.application.R.string.cd_expand),
            Transforms.rotate(Modifier, if (expanded) 180f else 0f),
        )
    }
}
