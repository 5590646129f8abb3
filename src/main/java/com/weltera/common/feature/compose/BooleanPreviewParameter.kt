/*
 * Feeds true and false to Compose previews, so each preview renders once per value.
 */
package com.weltera.common.feature.compose

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

class BooleanPreviewParameter : PreviewParameterProvider<Boolean> {
    override val values: Sequence<Boolean>
        get() = sequenceOf(true, false)

    /**
     * Must equal the length of the values sequence.
     */
    override val count: Int
        get() = 2
}
