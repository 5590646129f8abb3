/*
 * Sealed root for list row models, so exhaustive when-expressions cover every row kind.
 */
package timelog

sealed class ListItemViewModel
