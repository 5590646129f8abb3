package mainactivity

import app.flow.LoadedStateFlow
import app.timeentry2.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.take
import loadable.Loadable

/**
 * Emits once, as soon as the user's state has been read (anything but uninitialized): the app is
 * then ready to take the processed text.
 */
class ProcessTextReadinessFlow(upstream: Flow<Loadable<User>>) : Flow<Loadable<User>> by LoadedStateFlow(upstream).take(1)
