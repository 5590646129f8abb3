/*
 * Holds one shared item-scoped composable that draws LogTimeEntry for previewTimeEntry, with both
 * callbacks left empty.
 */
package com.weltera.timer.log.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ComposableSingletonsLogTimeEntryKt1 {
    @JvmField
    internal var lambda1: @Composable() LazyItemScope.() -> Unit = {
        LogTimeEntry(previewTimeEntry, { _, _ ->
            
        }, {
            
        })
    }
}
