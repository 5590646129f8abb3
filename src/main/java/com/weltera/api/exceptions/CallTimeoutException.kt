/*
 * Subtype of OfflineException, so handlers catching OfflineException also catch this.
 */
package com.weltera.api.exceptions

class CallTimeoutException : OfflineException {
    constructor() : super(null)
    constructor(cause: Throwable?) : super(cause)
}
