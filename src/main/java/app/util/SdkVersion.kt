/*
 * Reads the device API level from Build.VERSION.SDK_INT once, when the object initializes.
 */
package app.util

import android.os.Build

object SdkVersion {
    val sdkInt = Build.VERSION.SDK_INT
}
