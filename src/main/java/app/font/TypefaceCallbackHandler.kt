package app.font

import animation.AnimationScope
import animation.TwoWayConverter
import animation.VectorConverters

/**
 * Mode 0 records a typeface result in the request cache; any other mode forwards an animation
 * frame to onUpdate.
 */
class TypefaceCallbackHandler private constructor(
    private val mode: Int,
    private val target: Any,
    private val source: Any,
) : (Any?) -> Unit {

    constructor(cache: TypefaceRequestCache, request: TypefaceRequest) : this(0, cache, request)

    constructor(onUpdate: (Any?, Any?) -> Any?) : this(1, onUpdate, VectorConverters.defaultConverter)

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val value = p1 as TypefaceResult
                with(target as TypefaceRequestCache) {
                    // Cache writes happen under the cache's own lock.
                    synchronized(lock) {
                        if (value.isCacheable()) {
                            resultCache.put(source as TypefaceRequest, value)
                        } else {
                            // A non-cacheable result removes any entry already stored for this
                            // request.
                            resultCache.remove(source as TypefaceRequest)
                        }
                    }
                }
            }

            else -> {
                val scope = p1 as AnimationScope
                val state = scope.valueState.value
                // The converter turns the velocity vector back into a value before it is passed
                // with the current state.
                val typeface = (source as TwoWayConverter).convertFromVector().invoke(scope.velocityVector)
                (target as (Any?, Any?) -> Any?).invoke(state, typeface)
            }
        }
    }
}
