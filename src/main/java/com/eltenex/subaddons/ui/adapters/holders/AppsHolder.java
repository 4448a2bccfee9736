/*
 * Holds the views of one app row of a RecyclerView. ButterKnife fills the icon and name fields
 * from the row view, and the getters expose them so the row can be filled. A tap on the icon is
 * forwarded to the shared AddonClickListener.
 */
package com.eltenex.subaddons.ui.adapters.holders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltenex.subaddons.ui.adapters.AddonClickListener;
import com.modpe.robot.R;

/**
 * One app row: icon and name; a tap on the icon reports the row's position.
 */
public class AppsHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imageViewApp) ImageView ivIcon;
    @BindView(R.id.textViewName) TextView tvName;

    private final Context context;
    private final AddonClickListener listener;

    public AppsHolder(View view, Context context, AddonClickListener listener) {
        super(view);
        this.context = context;
        this.listener = listener;
        // Binding needs the row view passed to super, and until it runs the annotated fields are
        // null.
        ButterKnife.bind(this, view);
    }

    public Context getContext() {
        return context;
    }

    public ImageView getIconView() {
        return ivIcon;
    }

    public TextView getNameView() {
        return tvName;
    }

    @OnClick(R.id.imageViewApp)
    void onAppClick(View view) {
        // The position is read at tap time, so a recycled row reports the item it shows now. It
        // can be RecyclerView.NO_POSITION (-1) while the row is being removed or rebound.
        listener.onAddonClick(getAdapterPosition());
    }
}
