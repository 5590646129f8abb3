/*
 * Absent case of OptionalProperty; typed Nothing, so it fits every element type.
 */
package com.weltera.api.network.models.sync

object None : OptionalProperty<Nothing>()
