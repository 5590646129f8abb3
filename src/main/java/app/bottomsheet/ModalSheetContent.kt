/*
 * Wraps caller content in a full-width column and returns a plain composable lambda, so content
 * with a ColumnScope receiver fits a slot taking none.
 */
package app.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Places the sheet content in a column.
internal fun modalSheetContent(
    content: @Composable ColumnScope.() -> Unit
): @Composable () -> Unit = {
    Column(Modifier.fillMaxWidth()) {
        content()
    }
}
