/*
 * Wraps a raw color string in the API Color model, doing no suspending work of its own.
 */
package com.weltera.sync.processing

import com.weltera.api.models.Color

internal suspend fun createColor(value: String): Color =
    Color(value)
