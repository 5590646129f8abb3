package app.font

/**
 * A request that is used as cache key for Typeface resolution
 */
data class TypefaceRequest(
    val fontFamily: FontFamily?,
    val fontWeight: FontWeight,
    val fontStyle: Int,
    val fontSynthesis: Int,
    val resourceLoaderCacheKey: Any?
) {
    /**
     * Style and synthesis are shown through their describe helpers, not as raw Int values.
     */
    override fun toString(): String =
        "TypefaceRequest(fontFamily=$fontFamily, fontWeight=$fontWeight, " +
            "fontStyle=${FontStyle.describe(fontStyle)}, " +
            "fontSynthesis=${FontSynthesis.describe(fontSynthesis)}, " +
            "resourceLoaderCacheKey=$resourceLoaderCacheKey)"
}
