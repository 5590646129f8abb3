/*
 * Matches a tag whose name contains the word, ignoring case.
 */
package app.autocomplete

import app.timeentry2.Tag

internal object TagMatchPredicate : (Tag, String) -> Boolean {
    override fun invoke(tag: Tag, word: String): Boolean {
        return tag.name.contains(word, true)
    }
}
