package app.semantics

import modifiers.Modifier

/** A [Modifier.NodesModifier] that carries one semantics [configuration]. */
data class SemanticsModifier(val configuration: SemanticsStore) : Modifier.NodesModifier
