/*
 * Wraps autocomplete text; without an equals override, instances compare by identity.
 */
package app.ui.autocomplete

class AutocompleteTextHolder(val value: String)
