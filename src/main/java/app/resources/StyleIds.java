package app.resources;

/**
 * A single named int id constant, copied into readers when they are compiled.
 */
public final class StyleIds {
	public static final int styleMain = 0x7f100014;
}
