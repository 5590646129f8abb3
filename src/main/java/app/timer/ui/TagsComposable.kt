/*
 * Holds a tag list, a modifier and a tag limit, and renders them through TagDetails when invoked
 * from composition.
 */
package app.timer.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class TagsComposable(
    private val tags: List<Any>,
    private val modifier: Modifier,
    private val tagLimit: Int,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) {
    @Composable
    operator fun invoke() = TagDetails(tags, modifier, tagLimit)
}
