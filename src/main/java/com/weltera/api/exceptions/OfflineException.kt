/*
 * Open base extended by CallTimeoutException; without a cause its message stays null.
 */
package com.weltera.api.exceptions

open class OfflineException : Exception {
    @Suppress("unused")
    @SuppressWarnings("EmptyFunctionBlock")
    constructor() : super(null as Throwable?)

    constructor(cause: Throwable?) : super(cause)
}
