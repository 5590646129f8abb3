/*
 * Passes a result's drawable straight to the target's success or error callback with no animation.
 * Its factory holds no state, so any two factory instances are equal and hash by class.
 */
package transition

import request.DurationFormat
import request.EntryError
import request.EntryWrapper

class ImmediateTransition(
	private val target: DrawableTarget,
	private val result: EntryWrapper,
) : Transition {

	override fun run(): kotlin.Unit {
		when (result) {
			is DurationFormat -> target.onSuccess(result.drawable)
			is EntryError -> target.onError(result.drawable)
		}
	}
	/** A [Transition.Factory] that returns an [ImmediateTransition], which immediately sets the result on the target. */
	internal class ImmediateFactory : Transition.Factory {
		override fun create(target: DrawableTarget, result: EntryWrapper) =
			ImmediateTransition(target, result)
		override fun equals(other: Any?) = other is ImmediateFactory
		override fun hashCode() = javaClass.hashCode()
	}
}
