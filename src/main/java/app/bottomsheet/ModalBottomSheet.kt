/*
 * A modal bottom sheet is drawn over screen content: the content sits under a full-size scrim, and
 * the sheet surface is pinned bottom-centre above both. The scrims fade according to the sheet
 * state's targetValue, so they start fading as soon as a hide begins. The surface follows
 * currentValue, so it stays composed until the sheet has settled hidden. A separate scrim that
 * cannot dismiss covers the status bar when the scrim settings ask for it, and the surface then
 * pads itself below the status bar.
 */
package app.bottomsheet

import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.R
import app.ui.system.LocalScrimSettings
import kotlinx.coroutines.launch

/**
 * Used when sheetMaxWidth is null; on wider screens the sheet stays this wide and is centred.
 */
val ModalBottomSheetMaxWidth = 640.dp

@Composable
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
internal fun ModalBottomSheet(
    sheetContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier,
    sheetMaxWidth: Dp?,
    sheetGesturesEnabled: Boolean,
    sheetState: ModalBottomSheetState,
    sheetShape: Shape,
    sheetElevation: Dp,
    sheetBackgroundColor: Color,
    sheetContentColor: Color,
    scrimColor: Color,
    content: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Treated as false until the settings flow emits.
    val showStatusBarScrim by LocalScrimSettings.current.showStatusBarScrim.collectAsState(false)
    Box(Modifier.fillMaxSize()) {
        // Scrim over the status bar area while the sheet is open.
        Scrim(
            modifier = Modifier.windowInsetsTopHeight(WindowInsets.statusBars).fillMaxWidth(),
            color = scrimColor,
            dismissible = false,
            onDismissRequest = {},
            visible = sheetState.targetValue != BottomSheetValue.Hidden && showStatusBarScrim,
        )
        BoxWithConstraints(modifier) {
            Box(Modifier.fillMaxSize()) {
                content()
                // Drawn after the content so it sits on top and takes its taps; dismissing
                // launches hide in the remembered scope because hide suspends.
                Scrim(
                    modifier = Modifier.fillMaxSize(),
                    color = scrimColor,
                    dismissible = sheetGesturesEnabled,
                    onDismissRequest = { scope.launch { sheetState.hide() } },
                    visible = sheetState.targetValue != BottomSheetValue.Hidden,
                )
            }
            // Uses currentValue rather than targetValue so the surface stays on screen while it
            // animates out.
            if (sheetState.currentValue != BottomSheetValue.Hidden) {
                // widthIn comes before fillMaxWidth, so the sheet fills the width only up to the
                // cap.
                Surface(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .widthIn(max = sheetMaxWidth ?: ModalBottomSheetMaxWidth)
                        .fillMaxWidth()
                        .then(if (showStatusBarScrim) Modifier.statusBarsPadding() else Modifier),
                    shape = sheetShape,
                    color = sheetBackgroundColor,
                    contentColor = sheetContentColor,
                    tonalElevation = sheetElevation,
                ) {
                    Column(content = sheetContent)
                }
            }
        }
    }
}

@Composable
private fun Scrim(
    modifier: Modifier,
    color: Color,
    dismissible: Boolean,
    onDismissRequest: () -> Unit,
    visible: Boolean,
) {
    // With an unspecified colour nothing is drawn and no tap handler is attached, so the scrim
    // can't dismiss the sheet.
    if (color.isSpecified) {
        // Fades between 0 and 1 with a default tween; this alpha is applied on top of the colour's
        // own alpha.
        val alpha by animateFloatAsState(
            targetValue = if (visible) 1f else 0f,
            animationSpec = TweenSpec(),
        )
        val closeSheet = stringResource(R.string.close_sheet)
        // Handlers are attached only while visible and dismissible, so a scrim that is fading out
        // does not swallow taps meant for the content.
        val dismissModifier = if (visible && dismissible) {
            Modifier
                .testTag("BottomSheetScrim")
                .pointerInput(onDismissRequest) { detectTapGestures { onDismissRequest() } }
                .semantics(mergeDescendants = true) {
                    contentDescription = closeSheet
                    // Gives accessibility services the same dismiss action as a tap; returning
                    // true reports the click as handled.
                    onClick {
                        onDismissRequest()
                        true
                    }
                }
        } else {
            Modifier
        }
        // The caller's modifier comes first and sets the size; the dismiss handlers are chained
        // after it.
        Canvas(modifier.then(dismissModifier)) {
            drawRect(color = color, alpha = alpha)
        }
    }
}
