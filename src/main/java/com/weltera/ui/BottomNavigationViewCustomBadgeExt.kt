/*
 * Adds an animated badge to a tab of a bottom navigation bar by drawing an animated vector
 * drawable in the tab item's overlay. The badge can be shown right away or after the next layout
 * pass. One map from tab id to a weak reference records which tabs already show a badge. showBadge
 * adds entries and hideBadge removes them, so a second show is ignored until the badge is hidden.
 */
package com.weltera.ui

import android.graphics.Rect
import android.graphics.drawable.AnimatedVectorDrawable
import android.view.View
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.weltera.common.extensions.dpToPx
import java.lang.ref.WeakReference
import kotlin.math.max

/**
 * As a delegated extension property, this is a single map shared by every BottomNavigationView
 * receiver and keyed only by menu item id.
 */
private val BottomNavigationView.badges: MutableMap<Int, WeakReference<AnimatedVectorDrawable>> by lazy { mutableMapOf() }

fun BottomNavigationView.showBadgeOnLayout(@IdRes tabMenuId: Int) {
    // Item views only have usable drawing bounds once layout is done. If the view is not yet laid
    // out or a layout is pending, the badge waits for the next layout change.
    if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
        if (isAttachedToWindow) showBadge(tabMenuId)
    } else {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(view: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                // The listener removes itself before acting, so the badge is added only once, on
                // the first layout.
                view.removeOnLayoutChangeListener(this)
                if (view.isAttachedToWindow) (view as BottomNavigationView).showBadge(tabMenuId)
            }
        })
    }
}

fun BottomNavigationView.hideBadge(@IdRes tabMenuId: Int, onDismiss: (() -> Unit)?) {
    // If there is no entry, or the drawable was already collected, this returns without calling
    // onDismiss.
    val animatedBg = badges.remove(tabMenuId)?.get() ?: return
    val anchor = findViewById<View>(tabMenuId)
    anchor.overlay.remove(animatedBg)
    onDismiss?.invoke()
}

private fun BottomNavigationView.showBadge(@IdRes tabMenuId: Int) {
    // An existing entry means the badge is already shown, so the call is ignored.
    badges[tabMenuId]?.run { return }
    // The badge bounds reach past the item view, so clipping is turned off here.
    clipChildren = false
    clipToPadding = false

    val anchor = findViewById<View>(tabMenuId)
    val animatedBg = ContextCompat.getDrawable(context, com.weltera.R.drawable.animated_badge) as AnimatedVectorDrawable

    adjustBadgeBounds(anchor, animatedBg)
    anchor.overlay.add(animatedBg)
    animatedBg.start()

    badges[tabMenuId] = WeakReference(animatedBg)
}

private fun BottomNavigationView.adjustBadgeBounds(anchor: View, animatedBg: AnimatedVectorDrawable) {
    // Worked example at density 1 with a 120×56 item: square 0,0,56,56, offset by 60−28=32 and 12
    // to 32,12,88,68, then grown by 10 on each side to 22,2,98,78.
    val bounds = Rect().apply(anchor::getDrawingRect)

    val badgeBounds = Rect(bounds)
    badgeBounds.right = badgeBounds.bottom // Force to square bounds
    val offsetFromTop = context.dpToPx(10 + 2).toInt()
    val diff = context.dpToPx(10).toInt()
    badgeBounds.offset(bounds.width() / 2 - badgeBounds.width() / 2, offsetFromTop)
    badgeBounds.inset(-diff, -diff)
    badgeBounds.insetToSquareWithSmallerSide()

    animatedBg.bounds = badgeBounds
}

private fun Rect.insetToSquareWithSmallerSide() {
    // Despite the name, the shorter side is grown to match the longer one. For example, 40×30
    // becomes inset(0,−5), giving 40×40.
    if (width() == height()) return

    val length = max(width(), height())
    inset(((width() - length) / 2f).toInt(), ((height() - length) / 2f).toInt())
}
