package app.resources;

/**
 * Two named int id constants that readers copy at compile time.
 */
public final class LayoutIds {
	public static final int layoutFirst = 0x7f0b0002;
	public static final int layoutSecond = 0x7f0b001e;
}
