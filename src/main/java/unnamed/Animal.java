/*
 * A farm animal: it wanders, walking to a random spot and idling a while after each walk, and
 * grows one timer second every 12 frames.
 */
package unnamed;

public final class Animal extends Walker {

	public Animal(int x, int y, int id, byte kind) {
		super(x, y, id, kind);
		pickRandomTarget();
	}

	/** Picks the next spot and how long to idle once there. */
	public void onArrive() {
		pickRandomTarget();
		pauseTicks = 12 + MathUtil.random(24);
	}

	public void onThink() {
		if (frame == 0) {
			timer++;
			int grow = GameData.getCreature(kind).growMinutes * 60;
			progress = Math.min(100, timer * 100 / grow);
			ready = timer >= grow;
		}
	}
}
