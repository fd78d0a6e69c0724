package com.quararel.popcornmaker;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the game, plays the steps of -Dplay and writes what the
 * screen shows to a PNG whose path it prints. A step is a number of seconds of game time, a tap
 * "x,y" or a drag "x,y>x,y", in camera units (480 x 800). Surefire runs it only when asked for
 * with -Dtest=Play.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	@Test
	public void play() throws Exception {
		Game game = new Game();
		for (String step : System.getProperty("play", "7").trim().split("\\s+")) {
			String[] points = step.split(">");
			float[] from = point(points[0]);
			if (from == null) {
				game.play(Double.parseDouble(step));
			} else if (points.length == 1) {
				game.tap(from[0], from[1]);
			} else {
				float[] to = point(points[1]);
				game.touch(android.view.MotionEvent.ACTION_DOWN, from[0], from[1]);
				for (int i = 1; i <= 10; i++) {
					game.touch(android.view.MotionEvent.ACTION_MOVE, from[0] + (to[0] - from[0]) * i / 10,
							from[1] + (to[1] - from[1]) * i / 10);
				}
				game.touch(android.view.MotionEvent.ACTION_UP, to[0], to[1]);
			}
		}
		File png = new File(System.getProperty("screen", "target/screen.png")).getAbsoluteFile();
		game.saveScreenshot(png.getPath());
		System.out.println("Screen of " + game.scene().getClass().getSimpleName() + " written to " + png);
		game.finish();
	}

	private static float[] point(String pText) {
		String[] xy = pText.split(",");
		return xy.length == 2 ? new float[] { Float.parseFloat(xy[0]), Float.parseFloat(xy[1]) } : null;
	}
}
