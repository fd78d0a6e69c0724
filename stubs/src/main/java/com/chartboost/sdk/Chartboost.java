package com.chartboost.sdk;

/**
 * Stand-in for the Chartboost ad SDK: there is no ad service here, so no interstitial is ever
 * cached and the game's own fallbacks run.
 */
public class Chartboost {

	public static boolean hasInterstitial(final String pLocation) {
		return false;
	}

	/**
	 * Never reached while nothing is cached; there is nothing to show.
	 */
	public static void showInterstitial(final String pLocation) {
	}
}
