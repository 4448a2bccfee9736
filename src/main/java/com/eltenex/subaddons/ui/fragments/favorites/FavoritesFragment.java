/*
 * Reuses the addon grid with its own title and the favourites source. Its adapter is changed
 * directly when a detail adds or removes a favourite.
 */
package com.eltenex.subaddons.ui.fragments.favorites;

import com.eltenex.subaddons.sync.model.Addon;
import com.eltenex.subaddons.ui.fragments.addons.AddonFragment;
import com.modpe.robot.R;

/**
 * The grid of the favourite addons, kept in step with the star of a detail opened from it.
 */
public class FavoritesFragment extends AddonFragment {

    @Override
    protected String getTitle() {
        return getString(R.string.favorites);
    }

    @Override
    public boolean isFavoritesList() {
        return true;
    }

    public void addFavorite(Addon addon) {
        // adapter is null until the first onListLoaded, so neither method may be called before
        // then.
        adapter.addAddon(addon);
    }

    public void removeFavorite(int id) {
        adapter.removeAddonById(id);
    }
}
