/*
 * Loads a typeface from the file of the given name under the app's fonts asset folder.
 */
package com.cydarex.cashcatapp.util;

import android.content.Context;
import android.graphics.Typeface;

public class FontHelper {
	public static Typeface loadFont(Context context, final String fontName) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
	}
}
