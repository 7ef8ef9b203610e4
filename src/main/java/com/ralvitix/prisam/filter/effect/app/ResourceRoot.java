/*
 * Declares an empty final class with no fields or methods.
 */
package com.ralvitix.prisam.filter.effect.app;

public final class ResourceRoot {
	
}
