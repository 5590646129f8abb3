/*
 * Builds a full-screen code scanner: a camera preview with a dimmed overlay, a scan frame, a torch
 * switch and a close button. CameraRoute collects the permission flags from the view model and
 * nests CameraControls inside CameraPreviewHost. The host creates the preview view and passes its
 * remembered flash state to the controls through CameraControlState. Scanned codes go back to the
 * same view model's onQrCodeScanned, and the close and permission buttons call its other handlers.
 * CameraControls places PermissionPrompt between two tinted panels; the prompt cuts the frame out
 * of the overlay and asks for the permission while it is missing.
 */
package app.camera

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.alert.InfoDialog
import app.ui.theme.AppTheme
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess
import app.ui.theme.isDarkTheme
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import com.weltera.timer.running.ui.RunningTimeEntryStoreViewModel

/**
 * Hosts the camera preview and provides its control state to [content].
 * Scanned codes are forwarded to [actionReducer].
 */
@Composable
fun CameraPreviewHost(
    actionReducer: RunningTimeEntryStoreViewModel,
    content: @Composable (CameraControlState) -> Unit
) {
    // The executor is remembered, so the preview view receives the same executor object on every
    // recomposition.
    val cameraExecutor = remember { Dispatchers.Default.asExecutor() }
    // The preview callback writes the latest decoded text here. Because mutableStateOf compares
    // values structurally, scanning the same code twice in a row does not change the state or
    // restart the effect below.
    val scannedCode = remember { mutableStateOf<String?>(null) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Stays null until the preview view reports a bound camera through onCameraBound.
    val preview = remember { mutableStateOf<CameraPreviewFactory?>(null) }
    // The torch switch, owned by the host. The controls flip it, and the DisposableEffect below
    // turns it off again.
    val flashOn = remember { mutableStateOf(false) }
    val flashAvailable = remember { mutableStateOf(false) }
    // This object is rebuilt on each recomposition, but it wraps the same remembered states.
    // Writes made from content therefore reach the host, and the host's changes recompose content.
    val controlState = CameraControlState(preview, flashAvailable, flashOn)
    Box {
        // The factory runs once, when the view is first created. After that, its callbacks only
        // feed the remembered states, and those states drive recomposition of the overlay.
        AndroidView(
            factory = { context ->
                createCameraPreviewView(
                    context = context,
                    lifecycleOwner = lifecycleOwner,
                    executor = cameraExecutor,
                    onCameraBound = { camera, hasFlashUnit ->
                        preview.value = camera
                        flashAvailable.value = hasFlashUnit
                    },
                    onCodeScanned = { code -> scannedCode.value = code }
                )
            },
            modifier = Modifier.fillMaxSize()
        )
        // The overlay comes after the AndroidView in the Box, so it is drawn on top of the
        // preview.
        content(controlState)
    }
    // The effect is keyed on the code, so it runs once per distinct value. It skips null, which is
    // the starting value before anything has been scanned.
    LaunchedEffect(scannedCode.value) {
        scannedCode.value?.let { code -> actionReducer.onQrCodeScanned(code) }
    }
    // onDispose runs when a new camera is bound, when the lifecycle owner changes, or when the
    // host leaves composition. Each time, the flash switch resets to off, so a newly bound camera
    // starts with the torch off.
    DisposableEffect(preview.value, lifecycleOwner) {
        onDispose {
            flashOn.value = false
        }
    }
}

/**
 * Route entry point that collects the view model state and shows the camera screen.
 */
@Composable
fun CameraRoute(viewModel: RunningTimeEntryStoreViewModel = hiltViewModel()) {
    // Each flow is read with lifecycle awareness. The value given in parentheses is used until the
    // flow emits.
    val billable by viewModel.billable.collectAsStateWithLifecycle(null)
    // The camera permission as Android reports it, and whether a request was refused (the
    // permission button then leads to the app's settings).
    val editing by viewModel.cameraPermissionGranted.collectAsStateWithLifecycle(true)
    // Both permission flags start as true, so until the view model emits, the screen is drawn as
    // if the permission were granted and no prompt appears.
    val idle by viewModel.cameraPermissionRefused.collectAsStateWithLifecycle(true)
    val syncing by viewModel.isSyncing.collectAsStateWithLifecycle(false)
    val loading by viewModel.isLoading.collectAsStateWithLifecycle(false)

    // CameraControls is the host's content, so it is drawn over the preview and reads the host's
    // flash states on every recomposition.
    AppTheme(true) {
        // The view model is passed as the code receiver, so scanned codes go back to it.
        CameraPreviewHost(viewModel) { controlState ->
            CameraControls(
                flashAvailable = controlState.flashAvailable.value,
                flashOn = controlState.flashOn.value,
                // The torch follows the host's flash switch, as the bound camera reads it.
                onToggleFlashTapped = { controlState.flashOn.value = !controlState.flashOn.value },
                onClose = viewModel::onClose,
                isCameraPermissionGranted = editing,
                showPermissionRationale = idle,
                onRequestCameraPermissionTapped = viewModel::onRequestCameraPermissionTapped
            )
        }
    }
}

/**
 * Camera controls overlay: help, scan frame, torch toggle and close button.
 */
@Composable
fun CameraControls(
    flashAvailable: Boolean,
    flashOn: Boolean,
    onToggleFlashTapped: () -> Unit,
    onClose: () -> Unit,
    isCameraPermissionGranted: Boolean,
    showPermissionRationale: Boolean,
    onRequestCameraPermissionTapped: () -> Unit
) {
    // All colours are read once per composition from the default theme colours. The same
    // background colour tints the panels, the status bar and the overlay around the frame.
    val colors = ThemeColorsAccess.defaultColors
    val uiColors = colors.ui
    val backgroundColor = uiColors.color100
    val titleColor = colors.text.primary
    // Local to this overlay: the help dialog's visibility is not kept in the view model.
    var showHelpDialog by remember { mutableStateOf(false) }
    val systemUiController = rememberSystemUiController()
    val darkTheme = isDarkTheme()

    // The key never changes, so the status bar is recoloured once, when the overlay enters
    // composition. It is restored when the overlay leaves. darkTheme is captured at that first
    // composition, and the restore uses that captured value to pick the icon shade.
    DisposableEffect(true) {
        systemUiController.setStatusBarColor(backgroundColor, darkIcons = false)
        onDispose {
            systemUiController.setStatusBarColor(Color.Transparent, darkIcons = !darkTheme)
        }
    }

    // The top and bottom panels both have weight 1, so they split the height left over by the
    // fixed-height frame evenly. For example, on an 800dp screen with a 300dp frame, each panel is
    // 250dp.
    Column(modifier = Modifier.fillMaxSize()) {
        // The alpha 0.92 matches the overlay colour passed to PermissionPrompt, so the panels and
        // the strip around the frame share one tint over the preview.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(backgroundColor.copy(alpha = 0.92f)),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The help button is pushed to the panel's end edge. The weighted spacers below centre
            // the two texts in the space that remains.
            IconButton(
                onClick = { showHelpDialog = true },
                modifier = Modifier
                    .padding(top = SpacingTokens.large, end = SpacingTokens.large)
                    .size(48.dp)
                    .align(Alignment.End)
            ) {
                Icon(Icons.Outlined.Info, contentDescription = null)
            }
            // This spacer and the one after the second text share the free height equally, which
            // centres the title block vertically.
            Spacer(Modifier.weight(1f))
            Text(
                text = stringResource(2132017623),
                modifier = Modifier.padding(horizontal = SpacingTokens.medium),
                color = titleColor,
                fontSize = SpacingTokens.adaptiveSp(40.sp, 24.sp),
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(SpacingTokens.medium))
            Text(
                text = stringResource(2132018532),
                modifier = Modifier.padding(horizontal = SpacingTokens.medium),
                color = uiColors.secondaryText,
                fontSize = SpacingTokens.adaptiveSp(16.sp, 12.sp),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.weight(1f))
        }

        // The frame is square, and the same length is used for its width and height.
        val frameSide = SpacingTokens.adaptiveDp(300.dp, 250.dp)
        PermissionPrompt(
            frameSize = DpSize(frameSide, frameSide),
            framePadding = PaddingValues(16.dp),
            cornerRadius = 8.dp,
            backgroundColor = Color.Transparent,
            overlayColor = backgroundColor.copy(alpha = 0.92f),
            isCameraPermissionGranted = isCameraPermissionGranted,
            showPermissionRationale = showPermissionRationale,
            contentColor = uiColors.secondaryText,
            onRequestCameraPermissionTapped = onRequestCameraPermissionTapped
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor.copy(alpha = 0.92f))
                .weight(1f)
                .windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Bottom)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // One transition drives both animations, so the glow image's alpha and the flash
            // icon's tint move together on the same spring. For example, switching the torch on
            // springs the alpha from 0 to 1 and the tint from the inactive colour to white.
            val transition = updateTransition(targetState = flashOn, label = "lightState")
            val lightAlpha by transition.animateFloat(transitionSpec = { spring() }) { on ->
                if (on) 1f else 0f
            }
            val inactiveColor = uiColors.inactive
            val flashIconColor by transition.animateColor(transitionSpec = { spring() }) { on ->
                if (on) Color.White else inactiveColor
            }
            // Spacers with weight 1 above and below centre the torch block and the close button
            // vertically in the bottom panel.
            Spacer(Modifier.weight(1f))
            // The torch toggle is only offered when the camera is usable and has a flash unit
            if (isCameraPermissionGranted && flashAvailable) {
                Column {
                    // This image fades with lightAlpha. At alpha 0 it still takes up its space, so
                    // the button below does not shift when the torch turns on.
                    Image(
                        painter = painterResource(2131231248),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 1.dp)
                            .alpha(lightAlpha)
                    )
                    // The click only calls the callback. The visible on/off state comes back
                    // through the flashOn parameter.
                    TextButton(
                        onClick = { onToggleFlashTapped() },
                        modifier = Modifier.widthIn(min = 100.dp),
                        border = BorderStroke(1.dp, inactiveColor),
                        contentPadding = PaddingValues(horizontal = SpacingTokens.medium + SpacingTokens.small)
                    ) {
                        Icon(
                            painter = painterResource(2131230987),
                            contentDescription = "",
                            tint = flashIconColor
                        )
                        Spacer(Modifier.width(SpacingTokens.medium))
                        Text(
                            text = stringResource(2132017598),
                            color = inactiveColor,
                            fontSize = 15.sp
                        )
                    }
                }
                Spacer(Modifier.height(SpacingTokens.medium))
            }
            // The close button is always shown, whether or not the permission has been granted.
            FloatingActionButton(
                onClick = { onClose() },
                containerColor = uiColors.buttonBackground
            ) {
                Icon(
                    painter = painterResource(2131231053),
                    contentDescription = stringResource(2132017430),
                    tint = uiColors.icon
                )
            }
            Spacer(Modifier.weight(1f))
        }
    }

    // Dismissing the dialog and confirming it both just clear the local flag.
    if (showHelpDialog) {
        InfoDialog(
            title = stringResource(2132017713),
            message = stringResource(2132017698),
            onDismissRequest = { showHelpDialog = false },
            confirmText = "",
            onConfirm = { showHelpDialog = false }
        )
    }
}

/**
 * Scan frame with a dimmed surrounding; asks for the camera permission when it is missing.
 */
@Composable
fun PermissionPrompt(
    frameSize: DpSize,
    framePadding: PaddingValues,
    cornerRadius: Dp,
    backgroundColor: Color,
    overlayColor: Color,
    isCameraPermissionGranted: Boolean,
    showPermissionRationale: Boolean,
    contentColor: Color,
    onRequestCameraPermissionTapped: () -> Unit
) {
    // The layout direction is needed to resolve start/end padding into left/right when the hole is
    // drawn by hand.
    val layoutDirection = LocalLayoutDirection.current
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // The canvas is as tall as the frame and spans the full width. Together with the two
        // panels, it covers the whole preview.
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(frameSize.height)
                .background(backgroundColor)
        ) {
            val frameWidth = frameSize.width.toPx()
            val frameHeight = frameSize.height.toPx()
            // The hole is centred horizontally, then shrunk by the padding. At 3x density, with a
            // 1080px-wide canvas, a 300dp (900px) frame and 16dp (48px) padding: left is 90 + 48 =
            // 138 and right is 990 − 48 = 942.
            val left = (size.width - frameWidth) / 2 + framePadding.calculateLeftPadding(layoutDirection).toPx()
            val top = framePadding.calculateTopPadding().toPx()
            val right = (size.width + frameWidth) / 2 - framePadding.calculateRightPadding(layoutDirection).toPx()
            // The canvas height equals the frame height, so the top and bottom come from the
            // padding alone. With the numbers above, top is 48 and bottom is 900 − 48 = 852, which
            // gives an 804px square hole.
            val bottom = frameHeight - framePadding.calculateBottomPadding().toPx()
            // The overlay tint is painted over the whole canvas first. The Clear blend mode then
            // erases a rounded rectangle from it. This order matters: if the rectangle came first,
            // the overlay would paint over it again.
            drawRect(color = overlayColor)
            drawRoundRect(
                color = Color.Transparent,
                topLeft = Offset(left, top),
                size = Size(right - left, bottom - top),
                cornerRadius = CornerRadius(cornerRadius.toPx()),
                blendMode = BlendMode.Clear
            )
        }
        // The Box has the frame's size and is centred by the parent Box, as the hole is. After
        // framePadding it lines up with the hole, and the extra medium padding sets the corner
        // images inside the hole's edge.
        Box(
            modifier = Modifier
                .size(frameSize.width, frameSize.height)
                .padding(framePadding)
                .padding(SpacingTokens.medium)
        ) {
            // The permission request is shown inside the frame only when the permission is
            // missing. The corner images below are drawn in either case.
            if (!isCameraPermissionGranted) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(SpacingTokens.large),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(2131231105),
                        contentDescription = null,
                        modifier = Modifier.size(28.dp)
                    )
                    Spacer(Modifier.height(SpacingTokens.large))
                    Text(
                        text = stringResource(2132017289),
                        color = contentColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.height(SpacingTokens.extraLarge))
                    TextButton(
                        onClick = { onRequestCameraPermissionTapped() },
                        modifier = Modifier.widthIn(min = 100.dp),
                        border = BorderStroke(1.dp, contentColor),
                        contentPadding = PaddingValues(horizontal = SpacingTokens.medium + SpacingTokens.small)
                    ) {
                        // How the button reads depends on showPermissionRationale. Tapping it
                        // always calls onRequestCameraPermissionTapped.
                        PermissionButtonContent(
                            contentColor = contentColor,
                            showPermissionRationale = showPermissionRationale
                        )
                    }
                }
            }
            // Frame corners: one drawable rotated into each corner
            Image(painter = painterResource(2131231349), contentDescription = null)
            // A rotation only changes how the image is drawn, not where it is placed. Each copy is
            // first aligned to its corner and then turned in place: 90° for top end, 180° for
            // bottom end, 270° for bottom start. The unrotated copy sits at the Box's default
            // top-start position.
            Image(
                painter = painterResource(2131231349),
                contentDescription = null,
                modifier = Modifier
                    .rotate(90f)
                    .align(Alignment.TopEnd)
            )
            Image(
                painter = painterResource(2131231349),
                contentDescription = null,
                modifier = Modifier
                    .rotate(180f)
                    .align(Alignment.BottomEnd)
            )
            Image(
                painter = painterResource(2131231349),
                contentDescription = null,
                modifier = Modifier
                    .rotate(270f)
                    .align(Alignment.BottomStart)
            )
        }
    }
}
