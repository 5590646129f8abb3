/*
 * Supplies the two row-scoped button labels that DateTimePickerDialog passes to its TextButtons;
 * each one is a Text whose string is looked up from a resource id during composition.
 */
package me

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object DialogButtonContents {
    @JvmField
    val positiveButton: @Composable RowScope.() -> Unit = { PositiveButtonText() }

    @JvmField
    val negativeButton: @Composable RowScope.() -> Unit = { NegativeButtonText() }

    @Composable
    private fun PositiveButtonText() {
        Text(stringResource(2132018433))
    }

    @Composable
    private fun NegativeButtonText() {
        Text(stringResource(2132017290))
    }
}
