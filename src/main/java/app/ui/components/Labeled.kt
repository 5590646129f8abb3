/*
 * Declares what a labelled item, which can be enabled or disabled, must expose.
 */
package app.ui.components

/**
 * An item shown with a label that can be enabled or not.
 */
interface Labeled {
    val label: String
    val isEnabled: Boolean
}
