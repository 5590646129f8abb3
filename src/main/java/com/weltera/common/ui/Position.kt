/*
 * Only two sides exist, so a Kotlin when over it needs no else branch.
 */
package com.weltera.common.ui

/**
 * Side of the target view a tooltip is shown on.
 */
enum class Position {
    Above,
    Below
}
