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
		// The default "7" plays seven seconds, past the splash to the main menu. Steps are split
		// on whitespace.
		for (String step : System.getProperty("play", "7").trim().split("\\s+")) {
			String[] points = step.split(">");
			float[] from = point(points[0]);
			// Without an "x,y" pair the step must be a number of seconds, e.g. "2.5". Anything
			// else throws.
			if (from == null) {
				game.play(Double.parseDouble(step));
			} else if (points.length == 1) {
				game.tap(from[0], from[1]);
			} else {
				float[] to = point(points[1]);
				game.drag(from[0], from[1], to[0], to[1]);
			}
		}
		// The default path is relative to the working directory.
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
