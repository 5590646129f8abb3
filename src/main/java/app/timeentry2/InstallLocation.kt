/*
 * Tells apart the two storage locations the app can be installed on.
 */
package app.timeentry2

/**
 * Where the app is installed: device storage or external (adoptable / SD card) storage.
 */
enum class InstallLocation {
    Internal,
    External,
}
