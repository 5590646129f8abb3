package com.weltera.architecture

import loadable.ActionWrapper

/**
 * The action itself, then each action it wraps in turn, ending at the first one that is no
 * wrapper.
 */
fun Any.asActionSequence(): Sequence<Any> =
    generateSequence(this) { (it as? ActionWrapper<*>)?.unwrap() }
