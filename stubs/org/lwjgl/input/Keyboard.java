// Stand-in for LWJGL 2's Keyboard (the host): only what this project calls.
package org.lwjgl.input;

public class Keyboard {
}
