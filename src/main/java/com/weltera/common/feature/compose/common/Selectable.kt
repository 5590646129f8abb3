/*
 * A labelled item that reports whether it is currently selected.
 */
package com.weltera.common.feature.compose.common

interface Selectable {
    val label: String
    val isSelected: Boolean
}
