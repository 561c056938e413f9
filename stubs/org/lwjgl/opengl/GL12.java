// Stand-in for LWJGL 2's GL12 (the host): only what this project calls.
package org.lwjgl.opengl;

public class GL12 {
    public static final int GL_RESCALE_NORMAL = 32826;
}
