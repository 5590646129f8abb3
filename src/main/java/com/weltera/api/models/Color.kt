/*
 * Wraps a colour's hex string in a value type with structural equality.
 */
package com.weltera.api.models

data class Color(val hex: String)
