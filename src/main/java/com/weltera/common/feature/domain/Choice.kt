/*
 * Pairs a value of any type with the label and selection flag Selectable declares.
 */
package com.weltera.common.feature.domain

import com.weltera.common.feature.compose.common.Selectable

data class Choice<Value>(
    override val label: String,
    val value: Value,
    override val isSelected: Boolean
) : Selectable
