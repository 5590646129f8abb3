/*
 * Holds six colors packed as Long values, with equality and hashing defined field by field so
 * instances compare by content rather than identity.
 */
package app.ui2

import graphics.ColorStop

/**
 * Equal instances need every one of the six fields to match.
 */
class ColorTokens(
    val primary: Long,
    val secondary: Long,
    val tertiary: Long,
    val surface: Long,
    val onSurface: Long,
    val outline: Long,
) {
    /**
     * Each pair is compared through ColorStop.areEqual rather than ==, and the chain stops at the
     * first pair that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorTokens) return false
        return ColorStop.areEqual(primary, other.primary) &&
               ColorStop.areEqual(secondary, other.secondary) &&
               ColorStop.areEqual(tertiary, other.tertiary) &&
               ColorStop.areEqual(surface, other.surface) &&
               ColorStop.areEqual(onSurface, other.onSurface) &&
               ColorStop.areEqual(outline, other.outline)
    }
    /**
     * Folds the six field hashes with the multiplier 31 in declaration order, so swapping two
     * colors usually changes the hash.
     */
    override fun hashCode(): Int {
        var result = primary.hashCode()
        result = 31 * result + secondary.hashCode()
        result = 31 * result + tertiary.hashCode()
        result = 31 * result + surface.hashCode()
        result = 31 * result + onSurface.hashCode()
        result = 31 * result + outline.hashCode()
        return result
    }
}
