package com.quararel.popcornmaker.arch;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

/**
 * Shows the bowl saved by EatingScene (a.png); a tap on it eats the popcorn, showing the picture
 * saved without the popcorn layers (b.png).
 */
public class EatingDialog extends Dialog {

	public EatingDialog(Context pContext) {
		super(pContext);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// EatingSceneTest reads the pictures from this same folder.
		final String folder = Environment.getExternalStorageDirectory()
				+ "/Popcorn Maker/";
		final ImageView picture = new ImageView(pContext);
		// decodeFile gives null when the file is missing or can't be read. The view then shows no
		// picture.
		picture.setImageBitmap(BitmapFactory.decodeFile(folder + "a.png"));
		picture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View pView) {
				// The file is decoded again on every tap.
				picture.setImageBitmap(BitmapFactory.decodeFile(folder + "b.png"));
			}
		});
		setContentView(picture);
	}
}
