package com.quararel.popcornmaker.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the game's preferences, set up once by MyApplication.
 */
public class SharedPrefManager {
	/**
	 * Null until init runs. StartTest expects the private preferences named after the package.
	 */
	public static SharedPreferences preferences;

	public static void init(Context pContext) {
		preferences = pContext.getSharedPreferences(pContext.getPackageName(),
				Context.MODE_PRIVATE);
	}
}
