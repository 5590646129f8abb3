/*
 * Feeds the six top and bottom alignments to Compose previews, which are start, center and end on
 * each edge, one preview per alignment.
 */
package com.weltera.common.feature.compose

import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

class TopBottomAlignmentPreviewParameter : PreviewParameterProvider<Alignment> {
    override val values: Sequence<Alignment>
        get() = sequenceOf(
            Alignment.TopStart,
            Alignment.TopCenter,
            Alignment.TopEnd,
            Alignment.BottomStart,
            Alignment.BottomCenter,
            Alignment.BottomEnd
        )

    /**
     * Has to equal the six values listed above.
     */
    override val count: Int
        get() = 6
}
