/*
 * Implements an environment updater that empties the environment's properties map and leaves both
 * pageview info builders untouched. Being an object, it holds no state.
 */
package environment.state

import io.heap.core.common.proto.EnvironmentStateProtos.EnvironmentState
import io.heap.core.common.proto.TrackProtos.PageviewInfo

object ClearEventPropertiesUpdater : EnvironmentUpdater
{
    override fun invoke(
        environmentBuilder: EnvironmentState.Builder,
        lastPageviewInfoBuilder: PageviewInfo.Builder,
        unattributedPageviewInfoBuilder: PageviewInfo.Builder
    )
    {
        environmentBuilder.clearProperties()
    }
}
