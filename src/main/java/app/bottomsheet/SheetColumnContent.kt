/*
 * Composable that hands every argument unchanged to BottomSheetHost, with columnHost passed as its
 * column, and adds no state or logic of its own.
 */
package app.bottomsheet

import S4.h_2
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.SaveableStateHolder
import com.weltera.common.DeepLinkUrls
import i0.w_2

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SheetColumnContent(
    columnHost: w_2,
    navigator: h_2,
    sheetState: ModalBottomSheetState,
    deepLinkUrls: DeepLinkUrls,
    saveableStateHolder: SaveableStateHolder,
    onSheetShown: (h_2) -> Unit,
    onSheetDismissed: (h_2) -> Unit,
) {
    BottomSheetHost(
        column = columnHost,
        navigator = navigator,
        sheetState = sheetState,
        deepLinkUrls = deepLinkUrls,
        saveableStateHolder = saveableStateHolder,
        onSheetShown = onSheetShown,
        onSheetDismissed = onSheetDismissed,
    )
}
