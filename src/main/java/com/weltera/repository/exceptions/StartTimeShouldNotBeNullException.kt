/*
 * Exception type raised when a required start time is missing.
 */
package com.weltera.repository.exceptions

class StartTimeShouldNotBeNullException : IllegalStateException("The start time should not be null")
