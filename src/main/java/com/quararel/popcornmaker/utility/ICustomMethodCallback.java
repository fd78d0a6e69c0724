package com.quararel.popcornmaker.utility;

/**
 * Callbacks of the two buttons of Utility.getAlertDialog.
 */
public interface ICustomMethodCallback {
	// Positive button.
	void customMethodCallback1();

	// Negative button.
	void customMethodCallback2();
}
