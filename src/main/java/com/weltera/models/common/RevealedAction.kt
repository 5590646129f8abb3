/*
 * Actions offered on a revealed item, each printed by toString as a lowercase label.
 */
package com.weltera.models.common

enum class RevealedAction() {
    Delete(),
    Continue(),
    AddAsFavorite();
    override fun toString(): String {
        return when (this) {
            Delete -> "delete"
            Continue -> "continue"
            AddAsFavorite -> "add as favorite"
        }
    }
}
