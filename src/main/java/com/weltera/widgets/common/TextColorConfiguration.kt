/*
 * Text colour choices for widgets; each value's ordinal is its stored preference number.
 */
package com.weltera.widgets.common

enum class TextColorConfiguration {
    Default, SystemTheme, Light, Dark
}
