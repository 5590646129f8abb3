/*
 * Has no default: reading it with no provider above throws IllegalStateException, because the
 * default factory calls error.
 */
package app.flow

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.staticCompositionLocalOf

/** The snackbar host of the main screen's scaffold, for content that shows snackbars there. */
val LocalSnackBarHostState = staticCompositionLocalOf<SnackbarHostState> {
    error("No SnackbarHostState was provided via LocalSnackBarHostState")
}
