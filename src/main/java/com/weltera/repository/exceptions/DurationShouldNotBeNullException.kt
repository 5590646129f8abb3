/*
 * Exception type raised when a required duration is missing.
 */
package com.weltera.repository.exceptions

class DurationShouldNotBeNullException : IllegalStateException("The duration should not be null")
