package com.callevex.allgames.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
    public SquareRelativeLayout(Context context) {
        super(context);
    }
    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Forces both sides to the same exact size, making the layout square.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec);
        int widthVal = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec);
        int heightVal = MeasureSpec.getSize(heightMeasureSpec);

        int superVal;

        // An exact width wins; for example, a 300px EXACTLY width gives 300x300 whatever the
        // height spec.
        if (width == MeasureSpec.EXACTLY && widthVal > 0) {
            superVal = MeasureSpec.makeMeasureSpec(widthVal, MeasureSpec.EXACTLY);
        } else if (height == MeasureSpec.EXACTLY && heightVal > 0) {
            superVal = MeasureSpec.makeMeasureSpec(heightVal, MeasureSpec.EXACTLY);
        } else if (widthVal < heightVal) {
            superVal = MeasureSpec.makeMeasureSpec(widthVal, MeasureSpec.EXACTLY);
        } else {
            superVal = MeasureSpec.makeMeasureSpec(heightVal, MeasureSpec.EXACTLY);
        }
        super.onMeasure(superVal, superVal);
    }
}
