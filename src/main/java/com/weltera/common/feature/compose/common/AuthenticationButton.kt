/*
 * Draws a full-width, rounded, accent-colored button whose label comes from a string resource and
 * is shown in white. Its height and its label's font size each pass through orForShortScreen with
 * a smaller alternate value.
 */
package com.weltera.common.feature.compose.common

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_4
import com.weltera.common.feature.compose.theme.grid_5
import com.weltera.common.feature.compose.theme.grid_6
import com.weltera.common.feature.compose.theme.orForShortScreen

@Composable
fun AuthenticationButton(
    @StringRes labelResId: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit = {}
) {
    // The caller's modifier is chained after the fixed height, padding and width. Because earlier
    // size modifiers constrain later ones, a height passed in modifier does not replace this one.
    Button(
        onClick = onClick,
        modifier = Modifier
            .height(grid_6.orForShortScreen(grid_5))
            .padding(horizontal = grid_4)
            .fillMaxWidth()
            .then(modifier),
        enabled = enabled,
        shape = RoundedCornerShape(22.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = TogglTheme.colors.accent._100)
    ) {
        // The color is set to white directly, so the label does not follow the content color that
        // Button provides.
        Text(
            text = stringResource(id = labelResId),
            modifier = Modifier.align(Alignment.CenterVertically),
            color = Color.White,
            fontSize = 17.sp.orForShortScreen(13.sp),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.body1
        )
    }
}
