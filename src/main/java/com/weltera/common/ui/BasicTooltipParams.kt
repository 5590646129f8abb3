package com.weltera.common.ui

import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import java.time.Duration

/**
 * What showTooltip collects before the caller picks a side with above or below.
 */
data class BasicTooltipParams(
    val lifecycleOwner: LifecycleOwner,
    @StringRes val textResId: Int,
    val duration: Duration
)
