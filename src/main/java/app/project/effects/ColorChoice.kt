/*
 * Color option: none, a custom pick, or a named default; custom and default carry a selected flag.
 */
package app.project.effects

sealed class ColorChoice {
    data class CustomColor(val selected: Boolean) : ColorChoice()
    object NoColor : ColorChoice()
    data class DefaultColor(val color: String, val selected: Boolean) : ColorChoice()
}
