package app.ui.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/**
 * Fades the element to Material's disabled alpha while [isEnabled] is false.
 */
fun Modifier.withEnabledState(isEnabled: Boolean): Modifier =
    if (isEnabled) this else this.alpha(0.38f)
