/*
 * Extends Exception directly, so catching ApiException misses it despite fromStatusCode returning
 * it.
 */
package com.weltera.api.exceptions

class EmailIsAlreadyUsedException : Exception {
    @Suppress("unused")
    @SuppressWarnings("EmptyFunctionBlock")
    constructor() : super(null as Throwable?)

    constructor(cause: Throwable?) : super(cause)
}
