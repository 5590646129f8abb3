/*
 * Holds a color as hue, saturation and value, with a shared default instance.
 */
package domain.values

public data class HSVColor(public val hue: Float, public val saturation: Float, public val value: Float) {

    public companion object {
        public val DEFAULT: HSVColor = HSVColor(210f, .74f, .75f)
    }
}
