/*
 * Column-scoped composable that hands the picker state to e7_2.g with a modifier adding 16 dp of
 * horizontal and top padding and centring it horizontally in the parent column.
 */
package app.startedit

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import D0.K7_2
import D0.e7_2

@Composable
fun ColumnScope.DurationPickerContent(pickerState: K7_2) {
    e7_2.g(
        pickerState,
        Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp)
            .align(Alignment.CenterHorizontally),
        null,
        0,
    )
}
