/*
 * Holds a static composition local whose default comes from DefaultValueFactory(3).
 */
package widgets.state

import androidx.compose.runtime.staticCompositionLocalOf
import app.ui.components.DefaultValueFactory

object WidgetStateHolder {
    val sharedState = staticCompositionLocalOf(DefaultValueFactory(3))
}
