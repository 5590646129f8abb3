/*
 * Exposes device, application and library details as protobuf messages; device and application
 * info may be null, but library info may not.
 */
package app.heap

import app.runtime.RuntimeComponent
import io.heap.core.common.proto.CommonProtos

interface DeviceInfoSource {
    fun getDeviceInfo(): CommonProtos.DeviceInfo?

    fun reset()

    fun getApplicationInfo(): CommonProtos.ApplicationInfo?

    fun getLibraryInfo(): CommonProtos.LibraryInfo

    interface RuntimeProvider { fun provide(): RuntimeComponent }
}
