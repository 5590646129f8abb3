package app.editor

// Callback that ignores the action it receives.
val ItemConsumer: (ImeAction) -> Unit = { item ->
    item.position
}
