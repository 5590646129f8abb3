/*
 * Offers only two directions; there is no option for an exact match.
 */
package app.timeentry2

/**
 * Whether a goal asks for more or less tracked time than its target.
 */
enum class ComparisonType {
    MoreThan,
    LessThan,
}
