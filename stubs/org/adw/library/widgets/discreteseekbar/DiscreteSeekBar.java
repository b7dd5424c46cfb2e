// Stand-in for discrete-seekbar's DiscreteSeekBar: a SeekBar whose progress is a value in [min, max],
// reported to an OnProgressChangeListener; the NumericTransformer's text for the value is the content description.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class DiscreteSeekBar extends SeekBar {

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    public static abstract class NumericTransformer {
        public abstract int transform(int value);

        public String transformToString(int value) {
            return String.valueOf(value);
        }

        public boolean useStringTransform() {
            return false;
        }
    }

    // no field initializers: SeekBar's constructor already calls setMin/setMax
    private int min;
    private OnProgressChangeListener listener;
    private NumericTransformer transformer;

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showValue();
                if (listener != null) {
                    listener.onProgressChanged(DiscreteSeekBar.this, getProgress(), fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(DiscreteSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(DiscreteSeekBar.this);
                }
            }
        });
        showValue();
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public void setNumericTransformer(NumericTransformer transformer) {
        this.transformer = transformer;
        showValue();
    }

    @Override
    public synchronized void setMin(int min) {
        int max = super.getMax() + this.min;
        this.min = min;
        super.setMax(max - min);
        showValue();
    }

    @Override
    public synchronized void setMax(int max) {
        // getMax is not overridden, so it gives max minus min, unlike the library's getMax, which
        // gives max itself.
        super.setMax(max - min);
        showValue();
    }

    @Override
    public synchronized int getProgress() {
        // setProgress is not overridden and takes the value minus min: with min 2, setProgress(3)
        // reads back 5, unlike the library's setProgress, which takes the value itself.
        return super.getProgress() + min;
    }

    private void showValue() {
        int value = getProgress();
        if (transformer == null) {
            setContentDescription(String.valueOf(value));
        } else if (transformer.useStringTransform()) {
            setContentDescription(transformer.transformToString(value));
        } else {
            setContentDescription(String.valueOf(transformer.transform(value)));
        }
    }
}
