/*
 * Anything standing on the farm, at posX, posY.
 */
package unnamed;

public class MapItem {
	public int posX;
	public int posY;
}
