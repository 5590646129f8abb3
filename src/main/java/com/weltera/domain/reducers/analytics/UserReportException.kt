/*
 * Plain unchecked exception with no message or cause attached to it.
 */
package com.weltera.domain.reducers.analytics

class UserReportException : RuntimeException()
