/*
 * A farm creature kind: the minutes it takes to grow.
 */
package unnamed;

public final class CreatureInfo {
	public int growMinutes;
}
