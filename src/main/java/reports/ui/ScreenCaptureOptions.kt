/*
 * Nullable size overrides for one capture; null keeps the renderer's default.
 */
package reports.ui

data class ScreenCaptureOptions(
    val width: Int? = null,
    val height: Int? = null
)
