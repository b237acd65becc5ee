package com.cydarex.cashcatapp.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.andreabaccega.widget.FormEditText;
import com.cydarex.cashcatapp.R;
import com.cydarex.cashcatapp.util.FontHelper;

public class CustomFontEditText extends FormEditText {

	public CustomFontEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Custom);
		// The font file name is loaded whenever it is set, including in edit mode.
		if (typedArray.hasValue(R.styleable.Custom_fontName))
			setTypeface(FontHelper.loadFont(context, typedArray.getString(R.styleable.Custom_fontName)));
		typedArray.recycle();
	}
	
}
