/*
 * Holds one composable lambda that renders SnackbarData through showSnackbar and passes
 * Color.Transparent for all three colour arguments.
 */
package app.flow

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.components.showSnackbar

object SnackbarComposables {
    val SnackbarComposable: @Composable
        (SnackbarData) -> Unit =
        { snackbarData ->
            showSnackbar(
                snackbarData,
                Color.Transparent,
                Color.Transparent,
                Color.Transparent,
            )
        }
}
