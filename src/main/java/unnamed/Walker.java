/*
 * A creature that wanders the board. tick advances a 12-step frame cycle; while idle it rerolls an
 * idle state each cycle, waits out pauseTicks, then aims at target and starts walking. While
 * walking, moveStep places it on a straight line from its start point until it passes the target
 * distance or is blocked. Subclasses hook in through onThink and onArrive, and target must be set
 * before the first unpaused idle tick.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameApp;

public class Walker extends Actor {
	/**
	 * Flags shared by all creatures; MapObject reads indices 1 to 3 to decide whether to draw
	 * extra decoration layers.
	 */
	public static boolean slotsUnlocked[] = new boolean[4];
	/**
	 * Steps taken since the last stop; moveStep multiplies it along heading to get the offset from
	 * startX and startY.
	 */
	public int stepCounter;
	public int heading;
	public int distanceToTarget;
	// frame
	public int stepIndex = 0;
	// is pausing
	public int pauseTicks;
	public boolean stopped = false;
	// animal's timers
	public int timer;
	// progress values
	public int progress;
	public boolean ready;
	/**
	 * When this creature is selected, flags[0] and flags[1] show status icons to the left and
	 * right above it.
	 */
	public boolean flags[] = new boolean[2];
	// type of creature
	public byte kind;

	// frame table per state for most kinds
	private static final byte[][] commonFrames = { { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 },
			{ 0, 0, 0, 1, 1, 1, 0, 0, 0, 1, 1, 1 }, { 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2 } };
	// frame table per state for kind 50
	private static final byte[][] kind50Frames = { { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
			{ 0, 0, 0, 1, 1, 1, 0, 0, 0, 1, 1, 1 }, { 2, 2, 2, 3, 3, 3, 2, 2, 2, 3, 3, 3 } };
	public Placement target;

	public int phase = 0;

	public Walker() {

	}

	public Walker(int x_, int y_, int id, byte kind) {
		setPosition(x_, y_);
		transform = 0;
		state = 0;
		this.id = id;
		stepIndex = 0;
		baseSpeed = 4;
		speed = baseSpeed;
		direction = 1;
		this.kind = kind;
	}

	public void paint(Graphics g) {
		// kind is offset by 50 to index Resources.creatureSprites, so kinds start at 50; culling
		// treats posX as the sprite's centre.
		if (posX + Resources.creatureSprites[kind - 50][stepIndex].width / 2 < Camera.x
				|| posX - Resources.creatureSprites[kind - 50][stepIndex].width / 2 > Camera.x + GameApp.screenWidth)
			return;
		// Frame tables are indexed [state][frame], with state 0 to 2 and frame 0 to 11.
		if (kind == 50)
			Resources.creatureSprites[kind - 50][stepIndex].drawFrame(kind50Frames[state][frame], posX, posY, transform, 33, g);
		else
			Resources.creatureSprites[kind - 50][stepIndex].drawFrame(commonFrames[state][frame], posX, posY, transform, 33, g);
		super.paint(g);
		// draw animal state
		if (Board.selected != this)
			return;
		int sh = Resources.creatureSprites[kind - 50][stepIndex].height;
		int extraWidth = stepIndex * 5;
		if (flags[0])
			Resources.statusIcons.drawFrame(0, posX - 10, posY - sh - 20, 0, 3, g);
		if (flags[1])
			Resources.statusIcons.drawFrame(1, posX + 10, posY - sh - 20, 0, 3, g);
		// Progress bar: a dark background 4 px high, and a green fill whose width is progress
		// percent of extraWidth + 20. Example: stepIndex 2 and progress 50 give extraWidth 10 and a
		// 15 px fill.
		Layout.fillRect(posX - 10 - extraWidth / 2, posY - sh - 16, extraWidth + 22, 4, 1, g);
		Layout.fillRect(posX - 9 - extraWidth / 2, posY - sh - 15, (extraWidth + 20) * progress / 100, 2, 0xff00, g);
		// Remaining seconds until growMinutes * 60, shown as minutes:seconds without zero padding;
		// for example growMinutes 2 and timer 45 give 75, shown as 1:15. The timer is hidden once
		// it has run past the limit.
		int time = GameData.getCreature(kind).growMinutes * 60 - timer;
		if (timer <= GameData.getCreature(kind).growMinutes * 60)
			TextRenderer.timerFont.drawString(g, time / 60 + ":" + (time - (time / 60) * 60), posX, posY - sh - 9, 2);

	}

	public void tick() {
		frame++;
		if (frame >= 12)
			frame = 0;
		onThink();

		if (state != 1) {
			if (frame == 0) {
				// A new roll each cycle: only a roll of 2 keeps state 2 and picks a random facing,
				// and any other roll returns to state 0. The range passed grows by 5 for each kind
				// above 50.
				state = (byte) MathUtil.random(5 + (kind - 50) * 5);
				if (state == 2)
					transform = (byte) MathUtil.randomRange(0, Actor.MIRROR);
				else
					state = 0;
			}
			// While pausing, the creature idles, and super.tick is skipped as well.
			if (pauseTicks > 0) {
				pauseTicks--;
				return;
			}
			// The hook runs before aiming, so a subclass can change target there.
			onArrive();
			if (target.x > posX) {
				transform = 0;
			} else
				transform = Actor.MIRROR;
			updateAim();

			state = 1;
		} else {
			moveStep();
		}
		super.tick();
	}

	public void onArrive() {
	};

	public void onThink() {
	};

	public void moveStep() {
		// The offset is stepCounter steps along heading; >> 10 removes the fixed-point scale of
		// MathUtil.cos and sin, and dy is negated because screen y grows downward.
		int dx = (direction * ((stepCounter * MathUtil.cos(MathUtil.toAngleIndex(heading))) >> 10));
		int dy = -direction * (stepCounter * MathUtil.sin(MathUtil.toAngleIndex(heading))) >> 10;
		if (isBlocked(dx, dy)) {
			stopMoving();
			return;
		}
		posX = startX + dx;
		posY = startY + dy;
		int d = MathUtil.distance(startX, startY, posX, posY);
		stepCounter++;
		// Stops once the straight-line distance from the start exceeds distanceToTarget, so the
		// creature can overshoot the target by up to one step.
		if (d > distanceToTarget)
			stopMoving();
	}

	public final void setTarget(Placement n) {
		this.target = n;
	}

	public void updateAim() {
		distanceToTarget = MathUtil.distance(posX, posY, target.x, target.y);
		// The y difference is negated to match the upward-positive angle that moveStep turns back
		// into screen coordinates.
		heading = MathUtil.angle(target.x - posX, -(target.y - posY));
	}

	public void pickRandomTarget() {
		// Random values bounded by Board.width * 6 and Board.height * 6, then shifted left by 2, so
		// the coordinates fall on multiples of 4.
		this.target = new Placement(MathUtil.random(Board.width * 6) << 2, MathUtil.random(Board.height * 6) << 2);
	}

	public void stopMoving() {
		// Makes the current position the new start, so the next walk measures from here; state 0
		// makes the next tick aim again.
		state = 0;
		startX = posX;
		startY = posY;
		moveTime = 0;
		speed = 0;
		stepCounter = 0;
	}

	/*
	 * find animal by id
	 */
	public static Walker findById(Vector v, int id) {
		// Linear scan that returns the first Walker with a matching id, or null; every element
		// must be a Walker or the cast fails.
		int size = v.size();
		for (int i = 0; i < size; i++)
			if (((Walker) v.elementAt(i)).id == id)
				return (Walker) v.elementAt(i);
		return null;
	}

}
