/*
 * Renders a full-width warning banner: an error icon followed by the degraded_api string, both
 * tinted with the theme's warning._120 colour on a warning._020 rounded background. The preview
 * composable draws it inside ThemedPreview for each theme flag.
 */
package com.weltera.timer.log.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weltera.common.feature.compose.BooleanPreviewParameter
import com.weltera.common.feature.compose.ThemedPreview
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.timer.R

@Composable
fun BadApiIndicator() {
    // Modifier order matters here. The first padding sits outside the background as a margin:
    // grid_2 at the sides and bottom, grid_1 at the top. The padding after background insets the
    // content by grid_2 inside the 8dp-rounded coloured box.
    Row(
        modifier = Modifier
            .padding(start = grid_2, top = grid_1, end = grid_2, bottom = grid_2)
            .fillMaxWidth()
            .background(TogglTheme.colors.warning._020, RoundedCornerShape(8.dp))
            .padding(grid_2),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative only: contentDescription is null, so accessibility services skip
        // it and rely on the text.
        Icon(
            imageVector = Icons.Filled.ErrorOutline,
            contentDescription = null,
            tint = TogglTheme.colors.warning._120
        )
        Spacer(modifier = Modifier.width(grid_1))
        Text(
            text = stringResource(R.string.degraded_api),
            color = TogglTheme.colors.warning._120,
            fontSize = 14.sp
        )
    }
}

@Preview
@Composable
fun PreviewBadApiIndicator(@PreviewParameter(BooleanPreviewParameter::class) darkTheme: Boolean) {
    // Rendered once for each Boolean that BooleanPreviewParameter supplies, passed in as the
    // dark-theme flag.
    ThemedPreview(darkTheme) {
        BadApiIndicator()
    }
}
