/*
 * Holds build flags; isDebug is false unless the constructor is given a value.
 */
package app.buildinfo

data class BuildInfo(
    val isDebug: Boolean = false
)
