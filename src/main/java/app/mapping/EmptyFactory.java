/*
 * A Feature implementation with no members, so only its type matters.
 */
package app.mapping;

import feature.Feature;

public final class EmptyFactory implements Feature {
}
