/*
 * Attempts one upload for the current environment, using the given filter, event store and request
 * factory, and returns a Boolean result.
 */
package app.heap

import app.request.SdkRequestFactory
import heap.net.UploadCoordinator

interface UploadRunner {
    fun tryUpload(
        currentEnvironmentId: String,
        uploadFilter: UploadFilter,
        eventStore: EventStore,
        sdkRequestFactory: SdkRequestFactory
    ): Boolean

    interface RunnerProvider { fun provide(): UploadCoordinator }
}
