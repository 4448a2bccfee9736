// Stand-in for the RevMob banner (ad service not rebuilt here): a plain blank view of a banner's height.
package com.revmob.ads.banner;

import android.content.Context;
import android.view.View;

public class RevMobBanner extends View {
    public RevMobBanner(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (50 * getResources().getDisplayMetrics().density));
    }

    public void show() {
    }
}
