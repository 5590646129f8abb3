/*
 * Holds an icon, a title, an optional subtitle and a selected flag, and draws them through
 * IconTitleRow on each composition.
 */
package app.reminder.ui

import androidx.compose.runtime.Composable

internal class IconTitleContent(
  private val icon: c1.d_2,
  private val title: String,
  private val subtitle: String?,
  private val isSelected: Boolean,
) : @Composable () -> Unit {
  @Composable
  override fun invoke(): Unit = IconTitleRow(icon, title, subtitle, isSelected)
}
