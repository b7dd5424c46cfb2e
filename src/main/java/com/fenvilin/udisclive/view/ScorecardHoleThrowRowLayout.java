/*
 * A row inflated from the hole-throw button layout, holding an icon text and a throw-number text.
 * Each constructor inflates and binds the views; update then sets both texts and can be called
 * again to refresh them.
 */
package com.fenvilin.udisclive.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.joanzapata.iconify.widget.IconTextView;
import com.rey.material.widget.TextView;
import com.fenvilin.udisclive.R;

public class ScorecardHoleThrowRowLayout extends RelativeLayout {

    @BindView(R.id.text)
    TextView textView;
    @BindView(R.id.icon)
    IconTextView icon;

    public ScorecardHoleThrowRowLayout(Context context) {
        super(context);
        init();
    }

    public ScorecardHoleThrowRowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScorecardHoleThrowRowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        // Inflates into this layout as parent, so the binding below finds text and icon among its
        // children.
        inflate(getContext(), R.layout.view_hole_throw_button, this);
        ButterKnife.bind(this);
    }

    public void update(String iconString, String holeThrowNumber) {
        icon.setText(iconString);
        textView.setText(holeThrowNumber);
    }
}
