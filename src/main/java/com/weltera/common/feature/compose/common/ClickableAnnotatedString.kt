/*
 * Shows a label as a tappable row, optionally followed by a right-pointing arrow, and runs action
 * when the row is clicked. The label goes through toAnnotatedString and is drawn at 15sp with
 * medium weight.
 */
package com.weltera.common.feature.compose.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.weltera.common.feature.compose.theme.grid_4

@Composable
fun ClickableAnnotatedString(
    label: CharSequence,
    action: () -> Unit,
    modifier: Modifier = Modifier,
    positionInCenter: Boolean = true,
    displayArrowIcon: Boolean = true,
    arrangement: Arrangement.Horizontal = Arrangement.Start
) {
    // Padding comes before clickable, so the grid_4 horizontal insets sit outside the click area.
    // positionInCenter only adds fillMaxWidth; any centering depends on the arrangement passed in,
    // which defaults to Start.
    Row(
        modifier = modifier
            .padding(horizontal = grid_4)
            .clickable(onClick = action)
            .then(if (positionInCenter) Modifier.fillMaxWidth() else Modifier),
        horizontalArrangement = arrangement,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = label.toAnnotatedString(),
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium
        )
        if (displayArrowIcon)
            // A null contentDescription marks the arrow as decorative, so accessibility services
            // skip it and announce only the text.
            Icon(imageVector = Icons.Filled.ArrowRight, contentDescription = null)
    }
}
