// Stand-in for B4A's runtime (no registry serves it): the screen's size in pixels.
package anywheresoftware.b4a.keywords;

/**
 * B4A's LayoutValues also has Scale, which this stub lacks.
 */
public class LayoutValues {
	public int Width;
	public int Height;
}
