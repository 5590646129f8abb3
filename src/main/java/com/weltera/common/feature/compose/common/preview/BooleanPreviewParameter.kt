/*
 * Supplies true and false to Compose previews, so one preview renders in both states.
 */
package com.weltera.common.feature.compose.common.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class BooleanPreviewParameter : PreviewParameterProvider<Boolean> {
    override val values: Sequence<Boolean> = sequenceOf(true, false)
    override val count = 2
}
