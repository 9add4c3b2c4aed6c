/*
 * Holds the screen orientation setting that the integration code reads.
 */
package mobi.zendanix.integrate.game;

public class Constants {

	/**
	 * The game's screen orientation: 1 portrait, 2 landscape. The game sets it before init.
	 */
	public static int SCREENT_ORIENT = 1;
}
