/*
 * Decides, from the event store and the current environment state, whether to upload, and builds
 * an Uploader for a target URI.
 */
package app.heap

import upload.Uploader
import io.heap.core.common.proto.EnvironmentStateProtos
import java.net.URI

interface UploadFilter {
    fun shouldUpload(
        eventStore: EventStore,
        environmentState: EnvironmentStateProtos.EnvironmentState
    ): Boolean

    interface UploaderFactory {
        fun createUploader(scheduler: DeviceInfoSource, tuner: URI): Uploader
    }
}
