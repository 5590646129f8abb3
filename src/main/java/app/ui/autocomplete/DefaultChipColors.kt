package app.ui.autocomplete

import androidx.compose.runtime.Composable
import app.ui.components.ChipColors
import app.ui.theme.themeColors

/**
 * The colours of a plain chip in the current theme.
 */
@Composable
fun defaultChipColors(): ChipColors = ChipColors(background = themeColors().primary.main, content = themeColors().neutral.neutral0)
