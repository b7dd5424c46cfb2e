/*
 * An ImageView that loads images from a path through Picasso's shared instance, either as a
 * cropped player avatar or at natural size.
 */
package com.fenvilin.udisclive.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.fenvilin.udisclive.R;

public class AsyncImageView extends ImageView {

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsyncImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadPlayerImage(String path) {
        // The default user icon shows while loading and stays on error. fit() waits for the view
        // to be measured and scales to its bounds, centerCrop fills them, and then CircleTransform
        // is applied.
        Picasso.get()
               .load(path)
               .error(R.drawable.user_icon_default)
               .placeholder(R.drawable.user_icon_default)
               .centerCrop()
               .fit()
               .transform(new CircleTransform())
               .into(this);
    }

    public void loadFullSizeImage(String path) {
        Picasso.get()
               .load(path)
               .into(this);
    }
}
