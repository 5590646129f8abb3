/*
 * Wraps a color given as a hex string.
 */
package values

data class Color(val hex: String)
