/*
 * Maps true to VISIBLE and false to GONE, which also frees layout space.
 */
package com.weltera.common.extensions

import android.view.View

fun Boolean.toVisibility(): Int = if (this) View.VISIBLE else View.GONE
