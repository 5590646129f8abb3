/*
 * Builds a row-scoped composable slot that loads the given drawable resource and hands it to
 * SelectableIcon.
 */
package app.settings.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

fun SelectableContent(iconRes: Int): @Composable RowScope.() -> Unit = {
  SelectableIcon(painterResource(iconRes))
}
