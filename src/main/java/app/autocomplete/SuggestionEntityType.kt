/*
 * Pairs each suggestible entity kind with one trigger character, read through the trigger
 * property; the values hold no other state.
 */
package app.autocomplete

/**
 * The kinds of entity the autocomplete can suggest, each with the character that starts a query
 * for it in the description: '@' projects, '#' tags, '+' invitees. Time entries are suggested from
 * the plain description, so theirs is the word separator and is never parsed as a trigger.
 */
enum class SuggestionEntityType(val trigger: Char) {
    Project('@'),
    Tag('#'),
    Invite('+'),
    TimeEntry(' '),
}
