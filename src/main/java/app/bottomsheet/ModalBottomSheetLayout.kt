/*
 * Public entry point that takes the sheet content and state from a BottomSheetNavigator and passes
 * everything else to ModalBottomSheet, filling shape, elevation and colours from the theme when
 * they are left out. The content colour defaults to the one matching the chosen background, so
 * overriding only the background still gives readable content.
 */
package app.bottomsheet

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import app.ui.theme.AppTheme

@Composable
fun ModalBottomSheetLayout(
    bottomSheetNavigator: BottomSheetNavigator,
    modifier: Modifier,
    sheetMaxWidth: Dp?,
    sheetGesturesEnabled: Boolean,
    sheetShape: Shape = MaterialTheme.shapes.large,
    sheetElevation: Dp = SheetDefaults.Elevation,
    sheetBackgroundColor: Color = AppTheme.colors.surfaces.sheetBackground,
    sheetContentColor: Color = contentColorFor(sheetBackgroundColor),
    scrimColor: Color,
    content: @Composable () -> Unit,
) {
    // The navigator supplies both the sheet's composable content and the state that drives its
    // show and hide animation.
    ModalBottomSheet(
        sheetContent = bottomSheetNavigator.sheetContent,
        modifier = modifier,
        sheetMaxWidth = sheetMaxWidth,
        sheetGesturesEnabled = sheetGesturesEnabled,
        sheetState = bottomSheetNavigator.sheetState,
        sheetShape = sheetShape,
        sheetElevation = sheetElevation,
        sheetBackgroundColor = sheetBackgroundColor,
        sheetContentColor = sheetContentColor,
        scrimColor = scrimColor,
        content = content,
    )
}
