/*
 * Returns the receiver unchanged, only widening its static type to nullable.
 */
package com.weltera.sync.processing

private fun <T> T?.toNullable() = this
