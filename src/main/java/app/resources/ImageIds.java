package app.resources;

/**
 * Four named int id constants, which the compiler inlines into every reader.
 */
public final class ImageIds {
	public static final int iconFirst = 0x7f020002;
	public static final int iconSecond = 0x7f020003;
	public static final int iconThird = 0x7f02001a;
	public static final int iconFourth = 0x7f02001b;
}
