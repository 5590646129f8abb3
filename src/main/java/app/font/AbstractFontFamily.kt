package app.font

/**
 * Declares no members beyond FontFamily; it only makes the type abstract.
 */
abstract class AbstractFontFamily : FontFamily()
