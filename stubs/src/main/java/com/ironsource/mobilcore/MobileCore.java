package com.ironsource.mobilcore;

import android.app.Activity;

/**
 * Stand-in for the MobileCore ad SDK: there is no ad service here; a stickee that is shown is
 * only recorded as showing.
 */
public class MobileCore {
	private static boolean sStickeeShowing;

	public static boolean isStickeeShowing() {
		return sStickeeShowing;
	}

	public static void loadAdUnit(final AD_UNITS pAdUnit, final AD_UNIT_TRIGGER pTrigger) {
	}

	public static void showStickee(final Activity pActivity, final AD_UNIT_TRIGGER pTrigger) {
		sStickeeShowing = true;
	}

	public static void setStickeezPosition(final EStickeezPosition pPosition) {
	}

	public enum AD_UNITS {
		STICKEEZ
	}

	public enum AD_UNIT_TRIGGER {
		DEFAULT
	}

	public enum EStickeezPosition {
		MIDDLE_LEFT
	}
}
