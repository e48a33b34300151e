/*
 * A farm item's prices.
 */
package unnamed;

public final class ItemInfo {
	public int[] prices;
}
