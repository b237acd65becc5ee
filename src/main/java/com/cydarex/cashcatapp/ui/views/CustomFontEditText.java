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
		// Index 0 is the first attribute of R.styleable.Custom and holds the font file name. The
		// font loads whenever it is set, including in edit mode.
		if (typedArray.hasValue(0))
			setTypeface(FontHelper.loadFont(context, typedArray.getString(0)));
		typedArray.recycle();
	}
	
}
