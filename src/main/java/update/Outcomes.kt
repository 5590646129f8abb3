/*
 * Holds boolean flags, all false by default, and an optional ApplicationInfo, null by default;
 * recordingStopped and sourcePageviewTracked are vals, the rest vars.
 */
package update

import io.heap.core.common.proto.CommonProtos.ApplicationInfo

internal data class Outcomes(
    var recordingStarted: Boolean = false,
    val recordingStopped: Boolean = false,
    var userCreated: Boolean = false,
    var sessionCreated: Boolean = false,
    var identitySet: Boolean = false,
    val sourcePageviewTracked: Boolean = false,
    var versionChanged: Boolean = false,
    var lastObservedVersion: ApplicationInfo? = null
)
