/*
 * Binds a list of Addon objects to grid tiles, each showing a Glide-loaded icon at a fixed size
 * from AppUtils and a name label in a pixel font. The adapter keeps a reference to the caller's
 * list rather than a copy, so its add and remove methods change that list directly. getItemCount
 * reports zero while the adapter is hidden, whatever the list holds. Clicks and long clicks on a
 * tile's frame reach the AddonClickListener with the holder's adapter position, unless
 * setClickEnabled(false) has switched them off.
 */
package com.eltenex.subaddons.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltenex.subaddons.utils.AppUtils;
import com.eltenex.subaddons.sync.model.Addon;
import com.modpe.robot.R;

import java.util.ArrayList;

/**
 * Addon tiles backed by the caller's own list; adding or removing through this adapter keeps the
 * list and notifyItemRemoved/notifyItemInserted calls in step.
 */
public class AddonsAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<Addon> addons;
    private AddonClickListener listener;
    /**
     * Width and height handed to Glide's override, so every icon is decoded at one size; it is
     * computed once from the context.
     */
    private Pair<Integer, Integer> imageSize;
    /**
     * Read by the holders at click time, so toggling it takes effect at once without rebinding any
     * rows.
     */
    private boolean clickable = true;
    /**
     * Starts true, so the rows appear as soon as the adapter is attached.
     */
    private boolean visible = true;
    /**
     * Loaded once here and shared by every holder's label, so the font asset is not read again for
     * each tile.
     */
    private Typeface typeface;

    public AddonsAdapter(ArrayList<Addon> addons, Context context, AddonClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.addons = addons;
        // createFromAsset throws if the font asset is missing, so construction fails rather than
        // the first bind.
        typeface = Typeface.createFromAsset(context.getAssets(), "font/small_pixel.ttf");
        imageSize = AppUtils.getImageSize(context);
    }

    /**
     * position must be a valid index; the entry leaves the list before notifyItemRemoved is called with that
     * index.
     */
    public void removeAddon(int position) {
        addons.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only factory used and it returns an
        // AddonHolder.
        bindHolder((AddonHolder) holder, position);
    }

    public AddonHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_addons, parent, false);
        return new AddonHolder(view);
    }

    public void bindHolder(final AddonHolder holder, int position) {
        Addon addon = addons.get(position);
        // When a recycled holder is rebound, Glide replaces its pending request for the old icon.
        // centerCrop fills the tile and cuts off whatever exceeds imageSize.
        Glide.with(context).load(addon.getIconUrl()).override(imageSize.first, imageSize.second).centerCrop().into(holder.icon);
        holder.label.setText(addon.getName());
        // Only download-type addons show their name. Other types still get the text but stay
        // INVISIBLE, which keeps the tile's layout size unchanged.
        if(addon.getType() == Addon.AddonType.TYPE_DOWNLOAD) {
            holder.label.setVisibility(View.VISIBLE);
        } else {
            holder.label.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Example: with 12 addons and visible set to false, the RecyclerView sees 0 rows while the
        // list still holds all 12.
        return visible ? addons.size() : 0;
    }

    /**
     * Hidden, the adapter has no rows; shown again, it has all of them.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyDataSetChanged();
    }

    public void setClickEnabled(boolean enabled) {
        clickable = enabled;
    }

    public void addAddon(Addon addon) {
        // The addon is appended, so its position is size - 1 after the add; for example, a list of
        // 5 grows to 6 and row 5 is announced.
        addons.add(addon);
        notifyItemInserted(addons.size() - 1);
    }

    /**
     * Removes entries whose id matches, calling notifyItemRemoved(i) after each removal.
     */
    public void removeAddonById(int id) {
        for (int i = 0; i < addons.size(); i++) {
            if (addons.get(i).getId() == id) {
                addons.remove(i);
                notifyItemRemoved(i);
                // Stepping i back re-checks the slot the next element just moved into. For ids [4,
                // 4, 7], removing 4 removes index 0 twice and then keeps 7.
                i--;
            }
        }
    }

    /**
     * Caches the tile's frame, icon and label, and routes both click kinds on the whole frame to
     * the adapter's listener.
     */
    class AddonHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        FrameLayout frame;
        ImageView icon;
        TextView label;

        AddonHolder(View view) {
            super(view);
            frame = (FrameLayout) view.findViewById(R.id.frameLayoutAddon);
            icon = (ImageView) view.findViewById(R.id.imageViewItem);
            label = (TextView) view.findViewById(R.id.textViewItem);
            label.setTypeface(typeface);
            frame.setOnClickListener(this);
            frame.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition reflects pending inserts and removals. It can be NO_POSITION (-1)
            // while the row is being removed, and that value is passed on as is.
            if (clickable) listener.onAddonClick(getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            if (clickable) listener.onAddonLongClick(getAdapterPosition());
            // Returning false leaves the long press unconsumed, so when the finger lifts the
            // frame's onClick also runs and the listener gets a click as well.
            return false;
        }
    }
}
