/*
 * Lists plan tiers; ordinal and compareTo follow this declaration order, Free lowest.
 */
package com.weltera.models.domain

enum class PlanLevel {
    Free,
    Starter,
    Premium,
    Enterprise
}
