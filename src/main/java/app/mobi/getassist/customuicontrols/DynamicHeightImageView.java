/*
 * An image view whose height follows its width times a settable ratio; a ratio of zero or less
 * falls back to normal measurement.
 */
package app.mobi.getassist.customuicontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class DynamicHeightImageView extends AppCompatImageView {
    private double mHeightRatio;
    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicHeightImageView(Context context) {
        super(context);
    }

    /**
     * Only a changed ratio triggers requestLayout.
     */
    public void setHeightRatio(double ratio) {
        if (ratio != mHeightRatio) {
            mHeightRatio = ratio;
            requestLayout();
        }
    }

    public double getHeightRatio() {
        return mHeightRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mHeightRatio > 0.0) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            double d = width;
            // The height ignores the parent's height constraint: width 400 and ratio 0.75 give
            // 300, with any fraction truncated by the cast.
            int height = (int) (d * mHeightRatio);
            setMeasuredDimension(width, height);
        }
        else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
