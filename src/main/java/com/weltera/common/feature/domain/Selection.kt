/*
 * Either a list of choices is on offer or nothing is being selected, and NotSelecting fits any
 * value type.
 */
package com.weltera.common.feature.domain

sealed class Selection<out Value> {
    data class Selecting<Value>(val choices: List<Choice<Value>>) : Selection<Value>()
    object NotSelecting : Selection<Nothing>()
}
