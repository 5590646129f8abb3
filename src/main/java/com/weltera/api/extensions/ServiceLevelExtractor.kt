/*
 * Reads the service level from response headers, defaulting to GREEN when absent, and returns it
 * trimmed and upper-cased, e.g. " red-10 " becomes RED-10.
 */
package com.weltera.api.extensions

import okhttp3.Headers

private const val defaultServiceLevel = "GREEN"
private const val serviceLevelHeaderName = "x-service-level"
private const val serviceLevelHeaderNameCapitalized = "X-Service-Level"

fun Headers.extractServiceLevel(): String {
    val serviceLevel =
        (get(serviceLevelHeaderName)
            ?: get(serviceLevelHeaderNameCapitalized)
            ?: defaultServiceLevel
            )
    return serviceLevel.trim().uppercase()
}
