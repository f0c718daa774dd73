/*
 * Stand-in for the 3D engine's frame drawer app.camera.FrameDrawer (GL ES, not available here):
 * holds the frame rotation flag that the player sets (1 = rotated by 90 degrees).
 */
package app.camera;

public class FrameDrawer {
    public int rotated;
}
