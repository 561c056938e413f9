// Stand-in for LWJGL 2's GL11 (the host): only what this project calls.
package org.lwjgl.opengl;

/** No display here: every call does nothing; only the colour is kept. */
public class GL11 {
    public static final int GL_TEXTURE_2D = 3553;
    public static final int GL_LIGHTING = 2896;
    public static final int GL_DEPTH_TEST = 2929;

    /** The colour last set (GL keeps it as state). */
    public static final float[] color = {1, 1, 1, 1};

    public static void glColor3f(float r, float g, float b) {
        glColor4f(r, g, b, 1);
    }

    public static void glColor4f(float r, float g, float b, float a) {
        color[0] = r;
        color[1] = g;
        color[2] = b;
        color[3] = a;
    }
    public static void glPushMatrix() {}
    public static void glPopMatrix() {}
    public static void glTranslatef(float x, float y, float z) {}
    public static void glRotatef(float angle, float x, float y, float z) {}
    public static void glScalef(float x, float y, float z) {}
    public static void glDisable(int cap) {}
    public static void glBindTexture(int target, int texture) {}
}
