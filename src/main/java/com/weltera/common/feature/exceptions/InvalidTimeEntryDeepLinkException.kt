/*
 * Plain exception with no message or fields; only its type tells callers about an invalid time
 * entry deep link.
 */
package com.weltera.common.feature.exceptions

class InvalidTimeEntryDeepLinkException : Exception()
