/*
 * Integer maths: angles in whole degrees, sine and cosine in fixed point with 1024 for 1.
 */
package unnamed;

import java.util.Random;

public final class MathUtil {
	private static final Random random = new Random();

	/** 0 to n - 1. */
	public static int random(int n) {
		return n <= 0 ? 0 : (random.nextInt() >>> 1) % n;
	}

	/** a to b, both included. */
	public static int randomRange(int a, int b) {
		return a + random(b - a + 1);
	}

	public static int toAngleIndex(int degrees) {
		return (degrees % 360 + 360) % 360;
	}

	public static int sin(int angle) {
		return (int) Math.floor(Math.sin(Math.toRadians(angle)) * 1024 + 0.5);
	}

	public static int cos(int angle) {
		return sin(angle + 90);
	}

	/** The whole degree, 0 to 359, whose direction is closest to dx, dy (y up). */
	public static int angle(int dx, int dy) {
		int best = 0;
		long bestDot = Long.MIN_VALUE;
		for (int a = 0; a < 360; a++) {
			long dot = (long) dx * cos(a) + (long) dy * sin(a);
			if (dot > bestDot) {
				bestDot = dot;
				best = a;
			}
		}
		return best;
	}

	public static int distance(int x1, int y1, int x2, int y2) {
		long dx = x2 - x1;
		long dy = y2 - y1;
		return (int) Math.sqrt(dx * dx + dy * dy);
	}
}
