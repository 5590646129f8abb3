package app.camera

/**
 * A camera bound to the preview, handed out by the preview view once it has one.
 */
interface CameraPreviewFactory
