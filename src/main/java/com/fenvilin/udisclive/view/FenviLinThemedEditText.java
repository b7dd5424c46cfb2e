/*
 * A text input that forces black text and a half-transparent hint color, whichever constructor
 * builds it.
 */
package com.fenvilin.udisclive.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.fenvilin.udisclive.R;

public class FenviLinThemedEditText extends TextInputEditText {
    public FenviLinThemedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FenviLinThemedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FenviLinThemedEditText(Context context) {
        super(context);
        init();
    }

    private void init() {
        // This is skipped in the layout editor preview. At runtime the colors are set after the
        // superclass constructor, so they override colors given in XML.
        if (!isInEditMode()) {
            setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
            setHintTextColor(ContextCompat.getColor(getContext(), R.color.halfTransparent));
        }
    }
}
