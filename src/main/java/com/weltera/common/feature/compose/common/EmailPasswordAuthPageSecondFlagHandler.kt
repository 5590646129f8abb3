/*
 * Another Boolean callback that discards its argument and changes no state.
 */
package com.weltera.common.feature.compose.common

import kotlin.jvm.functions.Function1

internal object EmailPasswordAuthPageSecondFlagHandler : Function1<Boolean, Unit> {
    override fun invoke(flag: Boolean) {}
}
