/*
 * Kinds of game object; Handler.renderBoxes draws only those tagged Box.
 */
package com.soltaza.fourpicsonegame;

public enum ID {
	Box(),
	Button(),
	Picture();
}
