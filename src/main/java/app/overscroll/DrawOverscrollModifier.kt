/*
 * Draws the content, then paints the four platform edge effects held by a
 * DirectionAwareOverscrollEffect over it, and asks that effect to invalidate while any main effect
 * still needs another frame. Each side has a main effect and a negation effect. After a main
 * effect draws, its negation is pulled by the same distance. On the next draw, a stretched
 * negation is drawn on the opposite side and finished. Sides are handled left, top, right, bottom.
 */
package app.overscroll

import androidx.compose.ui.draw.DrawModifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo
import app.overscroll.EdgeEffectCompat.distanceCompat
import app.overscroll.EdgeEffectCompat.onPullDistanceCompat

/**
 * Modifier that draws overscroll using android platform edge effects.
 */
internal class DrawOverscrollModifier(
    val overscrollEffect: DirectionAwareOverscrollEffect,
    inspectorInfo: InspectorInfo.() -> Unit,
) : InspectorValueInfo(inspectorInfo),
    DrawModifier {

    /**
     * Equality and the hash depend only on overscrollEffect; the inspector info plays no part.
     */
    override fun equals(other: Any?): Boolean = if (this === other) {
        true
    } else {
        other is DrawOverscrollModifier && overscrollEffect == other.overscrollEffect
    }

    override fun hashCode(): Int = overscrollEffect.hashCode()

    override fun toString(): String = "DrawOverscrollModifier(overscrollEffect=$overscrollEffect)"

    override fun ContentDrawScope.draw() {
        drawContent()

        val overscrollEffect = overscrollEffect

        // Content is already drawn, so an empty size skips only the edge effects.
        if (overscrollEffect.size.isEmpty()) return

        val canvas = drawContext.canvas
        overscrollEffect.lastRedrawSignal = overscrollEffect.redrawSignal.value
        val c = canvas.nativeCanvas
        var needsInvalidation = false

        // A negation effect still stretched from the opposite pull is drawn once and finished.
        val leftEffectNegation = overscrollEffect.leftEffectNegation
        // distanceCompat is 0 below API level S, so this and the other negation branches run only
        // from S up; a negation's draw result is never added to needsInvalidation.
        if (leftEffectNegation.distanceCompat != 0f) {
            overscrollEffect.drawRight(scope = this, effect = leftEffectNegation, canvas = c)
            leftEffectNegation.finish()
        }

        val leftEffect = overscrollEffect.leftEffect
        if (!leftEffect.isFinished) {
            // Plain assignment is enough here because this is the first result folded in; the
            // later sides OR into it.
            needsInvalidation = overscrollEffect.drawLeft(scope = this, effect = leftEffect, canvas = c)
            // Example: a left stretch of 0.2 pulls the negation by 0.2, so on the next draw its
            // nonzero distance gets it drawn via drawRight and then finished.
            leftEffectNegation.onPullDistanceCompat(leftEffect.distanceCompat)
        }

        val topEffectNegation = overscrollEffect.topEffectNegation
        if (topEffectNegation.distanceCompat != 0f) {
            overscrollEffect.drawBottom(scope = this, effect = topEffectNegation, canvas = c)
            topEffectNegation.finish()
        }

        val topEffect = overscrollEffect.topEffect
        if (!topEffect.isFinished) {
            // The top effect is drawn inline, shifted down by the top draw padding; restoreToCount
            // undoes the translation so later effects are not shifted.
            val restore = c.save()
            c.translate(0f, overscrollEffect.overscrollConfig.drawPadding.calculateTopPadding().toPx())
            val invalidate = topEffect.draw(c)
            c.restoreToCount(restore)
            needsInvalidation = invalidate || needsInvalidation
            topEffectNegation.onPullDistanceCompat(topEffect.distanceCompat)
        }

        val rightEffectNegation = overscrollEffect.rightEffectNegation
        if (rightEffectNegation.distanceCompat != 0f) {
            overscrollEffect.drawLeft(scope = this, effect = rightEffectNegation, canvas = c)
            rightEffectNegation.finish()
        }

        val rightEffect = overscrollEffect.rightEffect
        if (!rightEffect.isFinished) {
            val invalidate = overscrollEffect.drawRight(scope = this, effect = rightEffect, canvas = c)
            needsInvalidation = invalidate || needsInvalidation
            rightEffectNegation.onPullDistanceCompat(rightEffect.distanceCompat)
        }

        val bottomEffectNegation = overscrollEffect.bottomEffectNegation
        if (bottomEffectNegation.distanceCompat != 0f) {
            val restore = c.save()
            // The bottom negation uses the same top-padding translation as the top effect instead
            // of drawBottom.
            c.translate(0f, overscrollEffect.overscrollConfig.drawPadding.calculateTopPadding().toPx())
            bottomEffectNegation.draw(c)
            c.restoreToCount(restore)
            bottomEffectNegation.finish()
        }

        val bottomEffect = overscrollEffect.bottomEffect
        if (!bottomEffect.isFinished) {
            val invalidate = overscrollEffect.drawBottom(scope = this, effect = bottomEffect, canvas = c)
            needsInvalidation = invalidate || needsInvalidation
            bottomEffectNegation.onPullDistanceCompat(bottomEffect.distanceCompat)
        }

        // Invalidation is requested only when some main effect reported that it still needs
        // drawing.
        if (needsInvalidation) {
            overscrollEffect.invalidate()
        }
    }
}
