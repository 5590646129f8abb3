package app.semantics

import animationspec.MotionSpec
import animationstate.AnimationStates
import scrolling.ScrollController
import snapping.SnapAnimations
import snapping.SnapApproach
import snapping.SnapResult
import snapping.SnapStep

/**
 * Holds [spec]. As a [SnapApproach] it animates towards the target starting from rest with the
 * given velocity, using [spec] as the [MotionSpec].
 */
class SpringAnimator(val spec: Any?) : SnapApproach<Float> {
    override suspend fun approach(
      scope: ScrollController.Session.Scope,
      target: Float,
      velocity: Float,
      onSpringUpdate: SnapStep.Listener
    ): SnapResult = SnapAnimations.animateToTarget(
      scope,
      target,
      AnimationStates.create(0f, velocity),
      spec as MotionSpec,
      onSpringUpdate
    )
}
