/*
 * Fixed vertical spacing shared by the widget layouts.
 */
package app.widget.dimens

import androidx.compose.ui.unit.dp

/** Vertical padding of a widget's rows and of its lines of text. */
val RowVerticalPadding = 12.dp
val TextVerticalPadding = 2.dp
