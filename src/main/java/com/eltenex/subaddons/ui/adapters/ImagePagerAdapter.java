/*
 * Pages a list of image URLs or paths, one Glide-loaded ImageView per page. The root view inflated
 * for a page is also the key object returned from instantiateItem. That is why isViewFromObject
 * compares by identity and destroyItem casts the key back to a View to detach it.
 */
package com.eltenex.subaddons.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.modpe.robot.R;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    private ArrayList<String> images;
    private Context context;
    private LayoutInflater inflater;

    public ImagePagerAdapter(ArrayList<String> images, Context context) {
        this.images = images;
        this.context = context;
        // The context must be an Activity; any other Context makes this cast throw a
        // ClassCastException.
        this.inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager never asks instantiateItem for an item.
        return images != null ? images.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the adapter adds the page to the container itself two
        // lines below.
        View view = inflater.inflate(R.layout.item_pager, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageViewPager);
        Glide.with(context).load(images.get(position)).into(imageView);
        // The ViewPager does not attach pages on its own; adding the view here is what puts it on
        // screen.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
