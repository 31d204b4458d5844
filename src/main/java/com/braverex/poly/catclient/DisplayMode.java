/*
 * Lists the two display modes, LIST and SLIDER; CatClientSettings starts in LIST.
 */
package com.braverex.poly.catclient;

public enum DisplayMode {
	LIST, SLIDER
}
