/*
 * Lets the fragment's base class hand an instance to the component for injection.
 */
package app.camera;

/**
 * Entry point through which the component injects a QRCodeScannerFragment.
 */
public interface QRCodeScannerFragment_GeneratedInjector {
  void injectQRCodeScannerFragment(QRCodeScannerFragment qRCodeScannerFragment);
}
