/*
 * Renders one Text in the given colour at 15sp, with its string picked by the rationale flag.
 */
package app.camera

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.weltera.timer.R

/**
 * The label of the scan frame's camera permission button: asking for access, or, when the
 * rationale is to be shown, leading to the app's settings.
 */
@Composable
fun PermissionButtonContent(contentColor: Color, showPermissionRationale: Boolean) {
    // True selects the open-settings label and false the allow label; no other input changes the
    // text.
    Text(
        text = stringResource(
            if (showPermissionRationale) R.string.camera_permission_open_settings
            else R.string.camera_permission_allow
        ),
        color = contentColor,
        fontSize = 15.sp,
    )
}
