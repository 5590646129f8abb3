package ui

/**
 * Debug text for a value that may carry personal data or secrets: only whether it is set and its
 * type are shown, never its content.
 */
fun Any?.anonymized(): String = if (this == null) "null" else "<anonymized ${this::class.java.simpleName}>"
