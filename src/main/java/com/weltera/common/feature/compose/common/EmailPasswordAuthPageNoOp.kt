/*
 * Zero-argument callback whose invoke does nothing and returns Unit.
 */
package com.weltera.common.feature.compose.common

import kotlin.jvm.functions.Function0

internal object EmailPasswordAuthPageNoOp : Function0<Unit> {
    override fun invoke() {}
}
