/*
 * Plain exception with no message or cause, outside the ApiException hierarchy.
 */
package com.weltera.api.exceptions

class ReportsRangeTooLongException : Exception()
