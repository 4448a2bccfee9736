/*
 * Shows a list of AppInfo entries as rows built from item_app, each with a Glide-loaded icon and a
 * name. AppsHolder receives the context and listener when it is created and exposes the views that
 * bindHolder fills. The adapter only reads the list, so its owner must call a notify method after
 * changing it.
 */
package com.eltenex.subaddons.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.eltenex.subaddons.sync.model.AppInfo;
import com.eltenex.subaddons.ui.adapters.holders.AppsHolder;
import com.modpe.robot.R;

import java.util.ArrayList;

public class AppsAdapter extends RecyclerView.Adapter {

    private ArrayList<AppInfo> apps;
    private AddonClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder, the only factory, always returns an AppsHolder.
        bindHolder((AppsHolder) holder, position);
    }

    public AppsAdapter(ArrayList<AppInfo> apps, AddonClickListener listener) {
        this.apps = apps;
        this.listener = listener;
    }

    public AppsHolder createHolder(ViewGroup parent, int viewType) {
        // The holder gets the listener directly, so click handling lives in AppsHolder and not in
        // this adapter.
        return new AppsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false), parent.getContext(), listener);
    }

    public void bindHolder(final AppsHolder holder, int position) {
        // No size override is given here, unlike the addon tiles, so Glide sizes the image to the
        // target view.
        Glide.with(holder.getContext()).load(apps.get(position).getIconUrl()).into(holder.getIconView());
        holder.getNameView().setText(apps.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

}
