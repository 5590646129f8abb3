/*
 * Hosts CameraRoute in a ComposeView bound to this fragment's RunningTimeEntryStoreViewModel and
 * handles the camera permission for it. The UI emits on cameraPermissionRequests. The fragment
 * answers with the system permission dialog, or with the app's details page in Settings once a
 * request was refused, and writes the outcomes into cameraPermissionGranted and
 * cameraPermissionRefused. onResume re-reads the real permission, so the flags follow changes made
 * outside the app.
 */
package app.camera

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.weltera.timer.running.ui.RunningTimeEntryStoreViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The QR scanner screen (Destination.QRCodeScanner): draws [CameraRoute] over the running entry's
 * store, whose reducer handles the codes read and the close button, and asks Android for the camera
 * when its permission button is tapped (the app's settings once a request was refused).
 */
@AndroidEntryPoint
class QRCodeScannerFragment : Hilt_QRCodeScannerFragment() {

    private val viewModel: RunningTimeEntryStoreViewModel by viewModels()

    /**
     * This is a field initializer because activity-result launchers have to be registered before
     * the fragment is created.
     */
    private val cameraPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            viewModel.cameraPermissionGranted.value = granted
            // Nothing here clears the refused flag, so after one denial every later request opens
            // Settings instead of the dialog.
            if (!granted) viewModel.cameraPermissionRefused.value = true
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it does
            // not outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { CameraRoute(viewModel) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is tied to the view lifecycle and stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.cameraPermissionRequests.collect {
                // Example: the first tap launches the system dialog; if the user denies it, the
                // next tap opens this app's details page in Settings.
                if (viewModel.cameraPermissionRefused.value) {
                    startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null))
                    )
                } else {
                    cameraPermissionRequest.launch(Manifest.permission.CAMERA)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked again on every resume, so a grant made in Settings shows up on return, and a
        // revoked grant turns the flag back off.
        viewModel.cameraPermissionGranted.value =
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }
}
