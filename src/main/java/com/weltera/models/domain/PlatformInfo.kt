/*
 * Builds a user-agent string from the platform info's version, e.g. AndroidAurora/ followed by
 * version.
 */
package com.weltera.models.domain

import app.timeentry2.PlatformInfo

fun PlatformInfo.userAgent() = "AndroidAurora/$version"
