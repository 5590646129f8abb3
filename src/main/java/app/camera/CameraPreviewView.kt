package app.camera

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.Executor

/**
 * STAND-IN for the device camera: the preview a phone's camera would fill. It shows nothing and
 * binds no camera (so no flash unit is offered); a scanned code is handed in from outside with
 * [codeScanned], as a test or another code source does, and reaches the screen as a code the
 * camera read would.
 */
class CameraPreviewView internal constructor(
    context: Context,
    private val onCodeScanned: (String) -> Unit,
) : View(context) {

    /** Hands in a code as if the camera had read it. */
    fun codeScanned(code: String) = onCodeScanned(code)
}

/**
 * The camera preview of the scanner screen: a view that reports the bound camera through
 * [onCameraBound] and each code it reads through [onCodeScanned]. Here the plain stand-in
 * [CameraPreviewView] (no camera device).
 */
fun createCameraPreviewView(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    executor: Executor,
    onCameraBound: (CameraPreviewFactory, Boolean) -> Unit,
    onCodeScanned: (String) -> Unit,
): View = CameraPreviewView(context, onCodeScanned)
