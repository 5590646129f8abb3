/*
 * Shows, repositions and dismisses Balloon tooltips for onboarding hints, each tied to an anchor
 * view, driven by the store's state. observe starts one flow per hint and view pair in the
 * lifecycle owner's scope. Each flow maps state to whether that hint is active and, after a 500 ms
 * pause, either shows the tooltip once the anchor is laid out or dismisses it. Balloons are built
 * lazily and cached by hint in hintLayouts, so repeated shows reuse one instance. Taps and
 * dismissals dispatch OnboardingShown back into the store, and onDestroy dismisses every cached
 * balloon and empties both collections.
 */
package com.weltera.onboarding.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.view.View
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.core.view.ViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowOrientationRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.weltera.common.extensions.dpToPx
import com.weltera.common.extensions.spToPx
import com.weltera.common.feature.compose.extensions.pixelsToDp
import com.weltera.komposable.architecture.Store
import com.weltera.models.domain.OnboardingHint
import com.weltera.onboarding.R
import com.weltera.onboarding.domain.OnboardingAction
import com.weltera.onboarding.domain.OnboardingAction.OnboardingShown
import com.weltera.onboarding.domain.OnboardingState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class OnboardingHintSetBuilder(
    private val lifecycleOwner: LifecycleOwner,
    hintsWithViews: Set<Pair<OnboardingHint.Tooltip, View>>,
) : DefaultLifecycleObserver {
    /**
     * Copied into a mutable set so onDestroy can clear it; observe iterates whatever pairs it
     * holds at call time.
     */
    private val hintsWithViews = hintsWithViews.toMutableSet()

    private val windowSize = Point()
    /**
     * One balloon per hint. An entry survives dismissal so the same balloon can be shown again,
     * and only onDestroy clears the map.
     */
    private val hintLayouts = mutableMapOf<OnboardingHint, Balloon>()

    /**
     * Each call launches a further collector per pair. Collectors live until lifecycleScope is
     * cancelled.
     */
    fun observe(context: Context, store: Store<OnboardingState, OnboardingAction>) {
        hintsWithViews.forEach { (hint, view) ->
            with(store) {
                // distinctUntilChanged lets only transitions through, so unrelated state updates
                // do not re-show or re-dismiss. The first value always passes; an initial false
                // dismisses nothing if no balloon is cached.
                state.map { it.loadedActiveOnboardingHints.contains(hint) }
                    .distinctUntilChanged()
                    .onEach { shouldShowHint ->
                        // Wait a little before showing or dismissing the hint
                        delay(500)

                        // The delay suspends inside onEach, so a newer value is handled only after
                        // the current one finishes.
                        if (shouldShowHint) {
                            showHintAfterAnchorLayout(hint, store, context, view)
                        } else {
                            dismissHintLayoutFor(hint)
                        }
                    }
                    .launchIn(lifecycleOwner.lifecycleScope)
            }
        }
    }

    private fun showHintAfterAnchorLayout(
        hint: OnboardingHint.Tooltip,
        store: Store<OnboardingState, OnboardingAction>,
        context: Context,
        anchor: View,
    ) {
        // Yields null when the layout resource is missing, and takeIf skips a balloon already on
        // screen; in both cases nothing is shown.
        getHintLayoutFor(hint, onboardingActionHandler = { store.dispatch(it) }, context = context)
            ?.takeIf { !it.isShowing }
            ?.let { balloon ->
                val balloonWidthDPX = balloon.measuredWidth.pixelsToDp(context)

                // Shows immediately only when the anchor has a finished layout with nothing
                // pending. Otherwise positions would be stale, so showing waits for the next
                // layout pass.
                if (ViewCompat.isLaidOut(anchor) && !anchor.isLayoutRequested) {
                    balloon.showAlignTop(anchor, calculatePopupXOffset(anchor, hint, balloonWidthDPX), yOffset(hint, anchor.context))
                    updateWhileShowing(balloon, anchor)
                } else {
                    anchor.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int,
                        ) {
                            // Removed first so the listener fires exactly once per show attempt.
                            v.removeOnLayoutChangeListener(this)
                            balloon.showAlignTop(
                                v,
                                calculatePopupXOffset(v, hint, balloonWidthDPX),
                                yOffset(hint, v.context),
                            )
                            updateWhileShowing(balloon, v)
                        }
                    })
                }
            }
    }

    /**
     * Keeps the balloon following its anchor by arming a one-shot layout listener that updates the
     * balloon and re-arms itself. The chain stops once the balloon is no longer showing, or if the
     * anchor is detached when the listener would be re-armed.
     */
    @VisibleForTesting
    internal fun updateWhileShowing(balloon: Balloon, anchor: View) {
        if (balloon.isShowing && anchor.isAttachedToWindow) {
            anchor.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    v.removeOnLayoutChangeListener(this)
                    if (balloon.isShowing) {
                        balloon.update(v)
                        updateWhileShowing(balloon, v)
                    }
                }
            })
        }
    }

    fun dismissHintLayoutFor(onboardingHint: OnboardingHint) {
        // Dismisses but keeps the cached instance. The dismiss listener set in balloonBuilder
        // therefore dispatches OnboardingShown here too.
        hintLayouts[onboardingHint]?.dismiss()
    }

    fun findHintLayoutFor(onboardingHint: OnboardingHint.Tooltip) = hintLayouts[onboardingHint]

    /**
     * positionHandler takes effect only when a balloon is created. On a cache hit it is ignored,
     * and so is the action handler.
     */
    fun getHintLayoutFor(
        hint: OnboardingHint.Tooltip,
        onboardingActionHandler: (OnboardingShown) -> Unit,
        context: Context,
        positionHandler: (Balloon.Builder.() -> Unit)? = null,
    ) = hintLayouts[hint] ?: createHintLayoutFor(hint, onboardingActionHandler, context, positionHandler)

    fun hasCreatedHintLayoutFor(onboardingHint: OnboardingHint) = hintLayouts.containsKey(onboardingHint)

    private fun createHintLayoutFor(
        onboardingHint: OnboardingHint.Tooltip,
        dispatchHintShown: (OnboardingShown) -> Unit,
        context: Context,
        builderModifier: ((Balloon.Builder) -> Unit)? = null,
    ) = createBalloonBuilder(onboardingHint, dispatchHintShown, context, builderModifier)
        .also { builder ->
            builder.setLifecycleOwner(builder.lifecycleOwner)
        }.let { builder ->
            // A missing resource leaves the hint without a layout; other failures propagate
            runCatching { builder.build() }
                .getOrElse { if (it is Resources.NotFoundException) null else throw it }
        }
        .also { balloon ->
            if (balloon != null) {
                // Cached before the text is filled in. If either lookup below throws, the balloon
                // stays cached without its text.
                hintLayouts[onboardingHint] = balloon
                with(balloon.contentView) {
                    // The !! throws if the layout lacks these ids. title and description are
                    // string resource ids resolved with the given context.
                    this.findViewById<TextView>(R.id.title)!!.text = context.getString(onboardingHint.title)
                    this.findViewById<TextView>(R.id.description)!!.text = context.getString(onboardingHint.description)
                }
            }
        }

    private fun createBalloonBuilder(
        onboardingHint: OnboardingHint,
        dispatchHintShown: (OnboardingShown) -> Unit,
        context: Context,
        builderModifier: ((Balloon.Builder) -> Unit)? = null,
    ) = when {
        // Per-hint sizes in dp and arrow positions as fractions of the balloon. Omitted arguments
        // fall back to balloonBuilder's defaults: width 0 (90% ratio), height 120 and arrow 0.5.
        onboardingHint == OnboardingHint.Tooltip.TapToChangeProjectChip ||
            onboardingHint == OnboardingHint.Tooltip.TapToAddProjectChip ->
            balloonBuilder(onboardingHint, context, heightInDps = 132, arrowPosition = 0.1f, dispatchHintShown = dispatchHintShown, builderModifier = builderModifier)
        onboardingHint == OnboardingHint.Tooltip.TapToStopTimer ->
            balloonBuilder(onboardingHint, context, widthInDps = 230, arrowPosition = 0.88f, dispatchHintShown = dispatchHintShown, builderModifier = builderModifier)
        onboardingHint == OnboardingHint.Tooltip.AddTimeEntriesManually ->
            balloonBuilder(onboardingHint, context, widthInDps = 300, arrowPosition = 0.075f, dispatchHintShown = dispatchHintShown, builderModifier = builderModifier)
        onboardingHint == OnboardingHint.Tooltip.ChipBillableHoursAvailableOnOtherPlans ->
            balloonBuilder(onboardingHint, context, widthInDps = 232, heightInDps = 104, arrowPosition = 0.9f, dispatchHintShown = dispatchHintShown, builderModifier = builderModifier)
        onboardingHint == OnboardingHint.Tooltip.ControlPanelBillableHoursAvailableOnOtherPlans ->
            balloonBuilder(onboardingHint, context, widthInDps = 212, heightInDps = 122, dispatchHintShown = dispatchHintShown, builderModifier = builderModifier)
        onboardingHint == OnboardingHint.Tooltip.YouHaveMadeYourFirstTimeEntry ->
            balloonBuilder(onboardingHint, context, heightInDps = 146, dispatchHintShown = dispatchHintShown, builderModifier = builderModifier)
        else ->
            balloonBuilder(onboardingHint, context, dispatchHintShown = dispatchHintShown, builderModifier = builderModifier)
    }

    @VisibleForTesting
    internal fun calculatePopupXOffset(view: View, hint: OnboardingHint, tooltipWidthDp: Int): Int {
        // Uses the system display width, not the anchor's window or parent width.
        val containerWidth = Resources.getSystem().displayMetrics.widthPixels
        val containerWidthInDps = containerWidth.pixelsToDp(view.context)

        // Example: TapToStopTimer on a 400 dp screen with a 230 dp tooltip gives 400/2 − 230/2 − 6
        // = 79 dp. AddTimeEntriesManually with 300 dp gives 150 − 200 + 6 = −44 dp.
        val xOffset = xOffset(hint, containerWidthInDps, tooltipWidthDp)
        return view.context.dpToPx(xOffset).toInt()
    }

    @VisibleForTesting
    internal fun yOffset(hint: OnboardingHint, context: Context): Int =
        when {
            // Values are pixels after toInt. TapToStopTimer adds a 16 sp term, so its offset
            // scales with the font size setting.
            hint == OnboardingHint.Tooltip.TapToStopTimer ->
                context.dpToPx(20) + context.spToPx(16)
            hint == OnboardingHint.Tooltip.AddTimeEntriesManually ->
                context.dpToPx(20)
            hint == OnboardingHint.Tooltip.TapToAddProjectChip || hint == OnboardingHint.Tooltip.TapToChangeProjectChip ->
                context.dpToPx(132)
            else ->
                0
        }.toInt()

    private fun xOffset(hint: OnboardingHint, containerWidthDp: Int, tooltipWidthDp: Int): Int =
        when (hint) {
            OnboardingHint.Tooltip.TapToStopTimer ->
                offsetToAlignWithTrailingEdge(containerWidthDp, tooltipWidthDp, distanceFromEdge = 6)
            OnboardingHint.Tooltip.AddTimeEntriesManually ->
                offsetToAlignWithLeadingEdge(containerWidthDp, tooltipWidthDp, distanceFromEdge = 6)
            else -> 0
        }

    /**
     * Integer division truncates each half before subtracting; for odd widths the result can be a
     * dp short.
     */
    private fun offsetToAlignWithTrailingEdge(containerWidthDp: Int, tooltipWidthDp: Int, distanceFromEdge: Int = 6) = containerWidthDp / 2 - tooltipWidthDp / 2 - distanceFromEdge

    /**
     * Mirrors the trailing-edge formula, so the result is usually negative and shifts the balloon
     * toward the leading side.
     */
    private fun offsetToAlignWithLeadingEdge(containerWidthDp: Int, tooltipWidthDp: Int, distanceFromEdge: Int = 6) = tooltipWidthDp / 2 - containerWidthDp / 2 + distanceFromEdge

    private fun arrowOrientation(hint: OnboardingHint) =
        when (hint) {
            OnboardingHint.Tooltip.YouHaveMadeYourFirstTimeEntry -> ArrowOrientation.TOP
            else -> ArrowOrientation.BOTTOM
        }

    private fun balloonBuilder(
        onboardingHint: OnboardingHint,
        context: Context,
        widthInDps: Int = 0,
        heightInDps: Int = 120,
        arrowPosition: Float = 0.5f,
        dispatchHintShown: (OnboardingShown) -> Unit,
        builderModifier: ((Balloon.Builder) -> Unit)? = null,
    ) = Balloon.Builder(context).apply {
        setLayout(R.layout.persistent_hint_layout)
        // Zero means no fixed width was requested, and the balloon then takes 90% of the screen
        // width.
        if (widthInDps == 0) {
            setWidthRatio(0.9f)
        } else {
            setWidth(widthInDps)
        }
        setArrowOrientation(arrowOrientation(onboardingHint))
        // ALIGN_FIXED keeps the chosen orientation rather than letting the library flip the arrow
        // to fit.
        setArrowOrientationRules(ArrowOrientationRules.ALIGN_FIXED)
        setArrowPosition(arrowPosition)
        setHeight(heightInDps)
        setArrowColorResource(R.color.ui_090)
        setArrowSize(10)
        setBalloonAnimation(BalloonAnimation.OVERSHOOT)
        setDismissWhenClicked(true)
        setBackgroundColorResource(android.R.color.transparent)
        // Pausing the lifecycle dismisses the balloon, which dispatches OnboardingShown through
        // the dismiss listener.
        setDismissWhenLifecycleOnPause(true)
        setDismissWhenOverlayClicked(false)
        // With overlay and outside touches ignored, the user can close the balloon only by tapping
        // it.
        setDismissWhenTouchOutside(false)
        // Both listeners dispatch the same action, so the store sees OnboardingShown whether the
        // balloon is tapped or dismissed for another reason.
        setOnBalloonClickListener { dispatchHintShown(OnboardingShown(onboardingHint)) }
        setOnBalloonDismissListener { dispatchHintShown(OnboardingShown(onboardingHint)) }
    }.apply {
        // Applied after all defaults, so the modifier can override any of them.
        builderModifier?.invoke(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Dismissing before clearing closes any tooltips still on screen; after the clear, the
        // maps hold no balloons or views.
        hintLayouts.keys.forEach(::dismissHintLayoutFor)
        hintLayouts.clear()
        hintsWithViews.clear()
    }
}
