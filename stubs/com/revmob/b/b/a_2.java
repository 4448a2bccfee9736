// Stand-in for the RevMob banner (ad service not rebuilt here): a plain blank view of a banner's height.
package com.revmob.b.b;

import android.content.Context;
import android.view.View;

public class a_2 extends View {
    public a_2(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (50 * getResources().getDisplayMetrics().density));
    }

    public void e() {
    }
}
