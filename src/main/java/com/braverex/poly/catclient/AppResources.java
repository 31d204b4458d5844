/*
 * Declares a final class with no fields, methods or explicit constructor.
 */
package com.braverex.poly.catclient;

public final class AppResources {
}
