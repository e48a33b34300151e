/*
 * The images shared by the screens.
 */
package unnamed;

public final class Assets {
	public final SpriteCache sprites = new SpriteCache();
}
