package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.ThemeColorsAccess

/**
 * The color parameters are always replaced by theme colors.
 */
@Composable
fun showSnackbar(snackbarData: SnackbarData, contentColor: Color, actionColor: Color, backgroundColor: Color) {
    // Theme colors are used in place of the arguments.
    val errorColor = ThemeColorsAccess.currentColors().contentVariant.error
    val themeActionColor = ThemeColorsAccess.currentColors().contentVariant.action
    val containerBackground = ThemeColorsAccess.currentColors().backgroundActionContainer.subtle
    // A null action label leaves the snackbar with no action button.
    val actionLabel = snackbarData.visuals.actionLabel
    val action: (@Composable () -> Unit)? = if (actionLabel != null) {
        // The action button is tinted with the action color.
        { SnackbarContentLambda(themeActionColor, snackbarData, actionLabel)() }
    } else null
    Snackbar(
        modifier = Modifier.padding(12.dp),
        action = action,
        shape = RoundedCornerShape(2),
        containerColor = containerBackground,
    ) {
        SnackbarTextContent(snackbarData, errorColor)
    }
}

/**
 * The snackbar's message in the given color.
 */
@Composable
private fun SnackbarTextContent(snackbarData: SnackbarData, color: Color) {
    Text(snackbarData.visuals.message, color = color)
}
