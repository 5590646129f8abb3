/*
 * Three granularities, Day, Week and Month, that a TotalsReport carries as its resolution.
 */
package com.weltera.models.reports

enum class Resolution {
    Day,
    Week,
    Month
}
