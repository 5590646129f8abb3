/*
 * Implements an environment updater that merges the held properties into the environment's
 * properties map, overwriting values whose keys already exist. Both pageview builders are left
 * untouched.
 */
package environment.state

import io.heap.core.common.proto.EnvironmentStateProtos.EnvironmentState
import io.heap.core.common.proto.TrackProtos.PageviewInfo

class EventPropertiesAdder(private val properties: Map<String, String>) : EnvironmentUpdater
{
    override fun invoke(
        environmentBuilder: EnvironmentState.Builder,
        lastPageviewInfoBuilder: PageviewInfo.Builder,
        unattributedPageviewInfoBuilder: PageviewInfo.Builder
    )
    {
        environmentBuilder.putAllProperties(properties)
    }
}
