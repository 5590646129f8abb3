/*
 * Illegal-state error with no message or fields, marking a missing tag reference.
 */
package com.weltera.common.feature.exceptions

class MissingTagReferenceException : IllegalStateException()
