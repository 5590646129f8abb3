package com.weltera.common.extensions

object AndroidApis {

    /**
     * Read once, when the object is first used.
     */
    val current = android.os.Build.VERSION.SDK_INT
}
