/*
 * Plain exception with an optional cause, outside the ApiException hierarchy.
 */
package com.weltera.api.exceptions

class UnauthorizedCalendarException : Exception {
    constructor() : super(null as Throwable?)
    constructor(cause: Throwable?) : super(cause)
}
