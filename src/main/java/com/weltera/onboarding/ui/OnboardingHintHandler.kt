/*
 * Collects tooltip hints with their anchor views into a hint set builder.
 */
package com.weltera.onboarding.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.weltera.models.domain.OnboardingHint

/**
 * Call only while the fragment's view exists; identical hint-view pairs collapse into one.
 */
fun hintsFor(fragment: Fragment, vararg hintsWithAnchorViews: Pair<OnboardingHint.Tooltip, View>) =
    OnboardingHintSetBuilder(
        fragment.viewLifecycleOwner,
        hintsWithAnchorViews.toSet()
    )
