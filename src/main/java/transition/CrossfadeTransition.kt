/*
 * Hands a load result to a drawable target as a crossfade from the target's current drawable. The
 * factory uses immediate delivery for errors and memory-cache hits and a crossfade otherwise. The
 * transition packs start and end drawables, scale and duration into one result, then routes it to
 * the target's success or error callback.
 */
package transition

import drawable.TransitionResult
import request.DurationFormat
import request.EntryError
import request.EntryWrapper
import source.DataSource

class CrossfadeTransition internal constructor(
	private val target: DrawableTarget,
	private val result: EntryWrapper,
	private val durationMillis: Int,
	private val fromCache: Boolean,
) : Transition {

	init {
		require(durationMillis > 0) { "durationMillis must be > 0." }
	}

	override fun run(): kotlin.Unit {
		val drawable = result.drawable

		// isCrossfade is false only for a success marked as cached. requestType receives
		// fromCache, which the factory fills from its crossfadeEnabled flag.
		val transitionResult = TransitionResult(
			startDrawable = target.drawable,
			endDrawable = drawable,
			scale = result.options.scale,
			durationMillis = durationMillis,
			isCrossfade = result !is DurationFormat || !result.isCached,
			requestType = fromCache,
		)
		when (result) {
			is EntryError -> target.onError(transitionResult)
			is DurationFormat -> target.onSuccess(transitionResult)
		}
	}
	/** A [Transition.Factory] that returns a [CrossfadeTransition] if the load was successful and not from the memory cache. */
	class CrossfadeFactory(
		/** The duration of the crossfade animation in milliseconds. Must be > 0. */
		private val durationMillis: Int = 100,
		private val crossfadeEnabled: Boolean = false,
	) : Transition.Factory {

		init {
			require(durationMillis > 0) { "durationMillis must be > 0." }
		}


		override fun create(target: DrawableTarget, result: EntryWrapper): Transition {
			// Skip crossfading if the result is not a success.
			return when  {
				// Errors and memory-cache successes skip the animation, so this factory only hands
				// CrossfadeTransition a DurationFormat.
				result !is DurationFormat -> ImmediateTransition(target, result)
				result.dataSource == DataSource.MEMORY_CACHE -> ImmediateTransition(target, result)
				else -> CrossfadeTransition(
					target = target,
					result = result,
					durationMillis = durationMillis,
					fromCache = crossfadeEnabled,
				)
			}
		}

		override fun equals(other: Any?) = when {
			this === other -> true
			other is CrossfadeFactory -> {
				durationMillis == other.durationMillis &&
					crossfadeEnabled == other.crossfadeEnabled
			}
			else -> false
		}

		/**
		 * Combines the same two fields that equals compares. For example, duration 100 with the
		 * flag off gives 31 * 100 + 1237 = 4337.
		 */
		override fun hashCode(): Int {
			var result = durationMillis
			result = 31 * result + crossfadeEnabled.hashCode()
			return result
		}

	}
}
