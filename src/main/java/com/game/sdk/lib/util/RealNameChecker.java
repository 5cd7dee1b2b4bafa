/*
 * Declares an empty class with no fields or methods.
 */
package com.game.sdk.lib.util;

public class RealNameChecker {
}
