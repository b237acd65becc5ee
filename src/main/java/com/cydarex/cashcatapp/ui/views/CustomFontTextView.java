package com.cydarex.cashcatapp.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cydarex.cashcatapp.R;
import com.cydarex.cashcatapp.util.FontHelper;

public class CustomFontTextView extends TextView {

	public CustomFontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Custom);
		// The font file named by fontName is skipped in the layout editor's preview. The
		// TypedArray is recycled either way.
		if (typedArray.hasValue(R.styleable.Custom_fontName) && !isInEditMode())
			setTypeface(FontHelper.loadFont(context, typedArray.getString(R.styleable.Custom_fontName)));
		typedArray.recycle();
	}
	
}
