package transition

import request.EntryWrapper

/**
 * Applies a load result to a target.
 */
interface Transition {

	fun run(): kotlin.Unit


	/**
	 * Chooses a Transition for each target and result pair.
	 */
	interface Factory {

		fun create(target: DrawableTarget, result: EntryWrapper): Transition

		companion object {

			/** A  [Transition.Factory] that will immediately set the error or success drawables on the target. */
			@JvmField val DEFAULT: Factory = ImmediateTransition.ImmediateFactory()

		}

	}

}
