/*
 * Bundles every color group of one theme with an isLight flag. ColorPalettes builds one instance
 * per theme, and toString nests each group's own toString.
 */
package dsm.colors

data class TogglDsmColors(
    val accent: AccentColors,
    val ui: UiColors,
    val surfaces: SurfaceColors,
    val success: SuccessColors,
    val warning: WarningColors,
    val error: ErrorColors,
    val extra: ExtraColors,
    val isLight: Boolean,
) {
    override fun toString(): String =
        "TogglDsmColors(accent=$accent, ui=$ui, surfaces=$surfaces, success=$success, warning=$warning" +
            ", error=$error, extra=$extra, isLight=$isLight)"
}
