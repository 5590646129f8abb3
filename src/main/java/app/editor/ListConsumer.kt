package app.editor

// Callback that ignores the list it receives.
val ListConsumer: (List<*>) -> Unit = { _ -> }
