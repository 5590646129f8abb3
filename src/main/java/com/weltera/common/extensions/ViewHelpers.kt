/*
 * Runs a block against a TypedArray and recycles the array afterwards.
 */
package com.weltera.common.extensions

import android.content.res.TypedArray

fun TypedArray.applyAndRecycle(block: TypedArray.() -> Unit) {
    block.invoke(this)
    recycle()
}
