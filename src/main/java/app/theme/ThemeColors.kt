/*
 * Defines a fixed set of 27 resource-backed colors that are passed positionally to ColorSet, plus
 * a default instance wired to R.color entries. Each slot gets its meaning only from argument
 * order, so the default list and ColorSet's parameters have to stay aligned.
 */
package app.theme

import colors.ResourceColor

/**
 * Every parameter is forwarded unchanged and in order. Because all 27 share the ResourceColor
 * type, swapping two arguments still compiles but silently swaps those two colors.
 */
class ThemeColors(
    color1: ResourceColor,
    color2: ResourceColor,
    color3: ResourceColor,
    color4: ResourceColor,
    color5: ResourceColor,
    color6: ResourceColor,
    color7: ResourceColor,
    color8: ResourceColor,
    color9: ResourceColor,
    color10: ResourceColor,
    color11: ResourceColor,
    color12: ResourceColor,
    color13: ResourceColor,
    color14: ResourceColor,
    color15: ResourceColor,
    color16: ResourceColor,
    color17: ResourceColor,
    color18: ResourceColor,
    color19: ResourceColor,
    color20: ResourceColor,
    color21: ResourceColor,
    color22: ResourceColor,
    color23: ResourceColor,
    color24: ResourceColor,
    color25: ResourceColor,
    color26: ResourceColor,
    color27: ResourceColor,
) : ColorSet(
    color1,
    color2,
    color3,
    color4,
    color5,
    color6,
    color7,
    color8,
    color9,
    color10,
    color11,
    color12,
    color13,
    color14,
    color15,
    color16,
    color17,
    color18,
    color19,
    color20,
    color21,
    color22,
    color23,
    color24,
    color25,
    color26,
    color27,
) {
    /**
     * The companion is initialized once, so defaultColors is a single shared instance.
     */
    companion object {
        /**
         * The slots fall into groups: 1 to 5 are text colors, 6 to 17 are backgrounds, 18 and 19
         * are field colors, and 20 to 27 are icon colors. For example, color7 is background_2 and
         * color27 is icon_accent_blue.
         */
        val defaultColors = ThemeColors(
            ResourceColor(R.color.text_primary),
            ResourceColor(R.color.text_primary_inverse),
            ResourceColor(R.color.text_tertiary),
            ResourceColor(R.color.text_primary_disabled),
            ResourceColor(R.color.text_tertiary_disabled),
            ResourceColor(R.color.background_const),
            ResourceColor(R.color.background_2),
            ResourceColor(R.color.background_4),
            ResourceColor(R.color.background_elevation_1),
            ResourceColor(R.color.background_elevation_2),
            ResourceColor(R.color.background_modal),
            ResourceColor(R.color.background_segment),
            ResourceColor(R.color.background_selectable),
            ResourceColor(R.color.background_segment_forced),
            ResourceColor(R.color.background_selectable_with_wallpaper),
            ResourceColor(R.color.background_transparent),
            ResourceColor(R.color.background_contextual),
            ResourceColor(R.color.field_outline),
            ResourceColor(R.color.field_background),
            ResourceColor(R.color.icon_primary),
            ResourceColor(R.color.icon_primary_inverse),
            ResourceColor(R.color.icon_tertiary),
            ResourceColor(R.color.icon_primary_disabled),
            ResourceColor(R.color.icon_tertiary_disabled),
            ResourceColor(R.color.icon_primary_const),
            ResourceColor(R.color.icon_primary_inverse_const),
            ResourceColor(R.color.icon_accent_blue),
        )
    }
}
