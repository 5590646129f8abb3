package app.pushrequest

/** One action of a batch handed to an [ActionSink]. */
interface PushRequestAction
