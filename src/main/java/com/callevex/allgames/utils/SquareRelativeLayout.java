/*
 * RelativeLayout that always measures itself as a square, picking one side length from the
 * parent's measure specs and passing it as an exact spec for both width and height.
 */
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
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int squareSpec;

        // An exact width wins, then an exact height, otherwise the smaller size; example: width
        // AT_MOST 400 and height AT_MOST 600 give a 400 by 400 square.
        if (widthMode == MeasureSpec.EXACTLY && widthSize > 0) {
            squareSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        } else if (heightMode == MeasureSpec.EXACTLY && heightSize > 0) {
            squareSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        } else if (widthSize < heightSize) {
            squareSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        } else {
            squareSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        }
        // Passing the same EXACTLY spec for both axes lays out the children inside the square.
        super.onMeasure(squareSpec, squareSpec);
    }
}
