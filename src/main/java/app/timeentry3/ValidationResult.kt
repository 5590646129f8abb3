/*
 * Outcome of constraint checking; Unknown means no rules were found, which is distinct from Valid.
 */
package app.timeentry3

sealed class ValidationResult {
    data object Unknown : ValidationResult()
    data object Valid : ValidationResult()
    data class SomeTimeEntryConstraintViolated(
        val description: Boolean,
        val project: Boolean,
        val task: Boolean,
        val tags: Boolean,
    ) : ValidationResult()
}
