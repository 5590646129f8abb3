/*
 * Builds log-safe placeholders that show only a value's static type name, or a string's length,
 * never its contents.
 */
package com.weltera.common.feature.services.log

inline fun <reified T> T.toAnonString(): String = "Anon[${T::class.simpleName}]"

inline fun <reified T> List<T>.toAnonString(): String =
    joinToString(prefix = "[", postfix = "]", separator = ", ") { it.toAnonString() }

fun String.toAnonString(): String = "Anon[String[length=${length}]]"
