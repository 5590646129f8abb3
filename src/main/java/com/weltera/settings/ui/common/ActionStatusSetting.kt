/*
 * Draws a status row that fills its space and centres its content: a small medium-weight label,
 * then an optional spinner while loading, then an optional tinted sync-check icon. The Row places
 * children left to right in the order they are declared, so when both appear the spinner always
 * sits between the label and the icon. All colours come from TogglTheme, so the row follows the
 * current theme.
 */
package com.weltera.settings.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_0_5
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.settings.R

@Composable
internal fun ActionStatusSetting(
    label: String,
    isLoading: Boolean,
    drawableRes: Int?
) {
    // Filling the height and centring vertically keeps the content mid-height in whatever space
    // the caller gives; filling the width with Arrangement.Center centres the whole group
    // horizontally.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(TogglTheme.colors.surfaces.background),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            color = TogglTheme.colors.ui._100,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
        )

        // The spacer sits inside the branch, so no gap is left after the label when nothing is
        // loading.
        if (isLoading) {
            Spacer(modifier = Modifier.width(grid_1))
            // Equal grid_2 width and height keep the indicator square, and the 2.dp stroke suits
            // that small size.
            CircularProgressIndicator(
                modifier = Modifier
                    .width(grid_2)
                    .height(grid_2),
                strokeWidth = 2.dp,
            )
        }

        // Only whether drawableRes is null decides if the icon appears; the image drawn is
        // R.drawable.ic_sync_check.
        drawableRes?.let {
            Spacer(modifier = Modifier.width(grid_0_5))
            // The tint matches the label colour, and the content description gives screen readers
            // text for the icon.
            Image(
                painter = painterResource(R.drawable.ic_sync_check),
                contentDescription = stringResource(id = R.string.description_everything_is_synced),
                colorFilter = ColorFilter.tint(color = TogglTheme.colors.ui._100)
            )
        }
    }
}
