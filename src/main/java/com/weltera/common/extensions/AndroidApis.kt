package com.weltera.common.extensions

object AndroidApis {

    /**
     * Read once, when the object is first used.
     */
    val current = android.os.Build.VERSION.SDK_INT
}

/**
 * Oreo (API 26) brought the framework autofill service.
 */
object OreoApis {
    fun areAvailable(): Boolean = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
}

/**
 * Nougat 7.1 (API 25) brought app shortcuts.
 */
object NougatApis {
    fun areAvailable(): Boolean = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N_MR1
}
