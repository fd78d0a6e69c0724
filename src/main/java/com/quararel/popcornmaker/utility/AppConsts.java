package com.quararel.popcornmaker.utility;

/**
 * Constants shared by the scenes.
 */
public class AppConsts {
	// Analytics category and action of every button event.
	public static final String GA_CATEGORY = "ui_action";
	/**
	 * A logged event starts with these two values, e.g. "ui_action, button_press, RateUs, null".
	 */
	public static final String GA_ACTION = "button_press";
}
