/*
 * Cockroaches on the farm.
 */
package unnamed;

public final class CockroachInfo {
	public static int count;
}
