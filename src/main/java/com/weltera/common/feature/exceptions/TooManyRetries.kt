/*
 * As a data class, it compares by repetitions alone, so two TooManyRetries(3) are equal.
 */
package com.weltera.common.feature.exceptions

data class TooManyRetries(val repetitions: Int) : IllegalStateException()
