/*
 * Creates a button that ignores touches while another visible window covers it (API 9 and up) and,
 * outside the layout editor, sets its typeface from the font file named by its fontName attribute.
 */
package com.cydarex.cashcatapp.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;

import com.cydarex.cashcatapp.R;
import com.cydarex.cashcatapp.util.FontHelper;

public class CustomFontButton extends Button {
	public CustomFontButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ) {
			this.setFilterTouchesWhenObscured(true);
		}
		TypedArray typedArray = 
				context.obtainStyledAttributes(attrs, R.styleable.Custom);
		// The font is skipped in the layout editor's preview.
		if (typedArray.hasValue(R.styleable.Custom_fontName)&& (!isInEditMode()) ) {
			setTypeface(FontHelper.loadFont(context, typedArray.getString(R.styleable.Custom_fontName)));
		}
		typedArray.recycle();
	}
}
