/*
 * Draws an outlined add-circle icon whose size and tint are fixed when the object is built, with
 * its accessibility text taken from the manual-mode hint resource.
 */
package com.weltera.timer.log.ui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AddCircleOutline
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.weltera.timer.R

private class ManualModeIcon(
    private val buttonSizeModifier: Modifier,
    private val uiColor: Color
) {
    /**
     * Calling the instance must happen inside composition, because both Icon and stringResource
     * are composables.
     */
    @Composable
    operator fun invoke() {
        // The content description is resolved during composition, so it follows the current
        // locale.
        Icon(
            imageVector = Icons.Outlined.AddCircleOutline,
            contentDescription = stringResource(R.string.hint_use_manual_mode),
            modifier = buttonSizeModifier,
            tint = uiColor
        )
    }
}
