package com.weltera.common.feature.compose.common

import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Density

// Parent data that tags a pager child with its page index.
private data class PageData(
    val page: Int
) : ParentDataModifier {
    /**
     * Returns this instance itself, so any parent data already set on the child is replaced and
     * the pager reads the page index from it.
     */
    override fun Density.modifyParentData(parentData: Any?) = this@PageData
}
