/*
 * Holds the environment, options and two pageview records, all mutable; DEFAULT starts from
 * default proto instances and a new Options.
 */
package update

import io.heap.core.Options
import io.heap.core.common.proto.EnvironmentStateProtos.EnvironmentState
import io.heap.core.common.proto.TrackProtos.PageviewInfo

data class State(
    var environment: EnvironmentState,
    var options: Options,
    var unattributedPageviewInfo: PageviewInfo,
    var lastPageviewInfo: PageviewInfo
) {
    /**
     * Puts the environment and both pageview records back to default instances but leaves options
     * untouched, so set options survive a reset.
     */
    fun reset() {
        environment = EnvironmentState.getDefaultInstance()
        unattributedPageviewInfo = PageviewInfo.getDefaultInstance()
        lastPageviewInfo = PageviewInfo.getDefaultInstance()
    }

    companion object {
        /**
         * One shared instance with var fields, so calling reset() on it or assigning to it changes
         * it for every user.
         */
        val DEFAULT = State(
            environment = EnvironmentState.getDefaultInstance(),
            options = Options(),
            unattributedPageviewInfo = PageviewInfo.getDefaultInstance(),
            lastPageviewInfo = PageviewInfo.getDefaultInstance()
        )

    }
}
