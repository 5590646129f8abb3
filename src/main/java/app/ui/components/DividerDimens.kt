/*
 * Holds two fixed Float constants: dividerWidth 64f and dividerHeight 14f.
 */
package app.ui.components

object DividerDimens {
    val dividerWidth: Float = 64f

    val dividerHeight: Float = 14f
}
