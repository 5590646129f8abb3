/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.weltera;

public final class TogglApplication_ComponentTreeDeps {
}
