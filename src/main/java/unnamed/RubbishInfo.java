/*
 * Rubbish on the farm waiting to be cleared.
 */
package unnamed;

public final class RubbishInfo {
	public static int count;
}
