package com.weltera.timer.common.ui.compose

/**
 * Carries a description to the text field. Not a data class: each holder is its own value, so a
 * new holder with equal text still resets the field.
 */
class DescriptionHolder(val value: String)
