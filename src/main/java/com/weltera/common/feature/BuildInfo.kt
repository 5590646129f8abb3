/*
 * Holds build facts; here it is only whether this is a debug build.
 */
package com.weltera.common.feature

data class BuildInfo(
    val isDebug: Boolean
)
