// Stand-in for LWJGL 2's GL11 (the host): only what this project calls.
package org.lwjgl.opengl;

public class GL11 {
}
