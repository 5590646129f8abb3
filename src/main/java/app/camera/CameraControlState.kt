package app.camera

import androidx.compose.runtime.MutableState

/**
 * What the camera controls read and change: the bound camera (null until one is bound), whether
 * it has a flash unit, and whether the torch is on.
 */
class CameraControlState(
    val preview: MutableState<CameraPreviewFactory?>,
    val flashAvailable: MutableState<Boolean>,
    val flashOn: MutableState<Boolean>,
)
