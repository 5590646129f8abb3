/*
 * IllegalStateException subtype without a message, caught by any IllegalStateException handler.
 */
package com.weltera.api.exceptions

class IllegalEntityAccessException : java.lang.IllegalStateException()
