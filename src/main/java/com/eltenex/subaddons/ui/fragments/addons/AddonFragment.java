/*
 * Shows addons as a grid. The list presenter delivers them through onListLoaded, and AddonsAdapter
 * reports taps back by position through AddonClickListener. Positions index the same list that was
 * given to the adapter, so the list field and the adapter are always replaced together. A tap
 * opens a detail fragment built from the addon and its name; a long press shows the name as a
 * toast.
 */
package com.eltenex.subaddons.ui.fragments.addons;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.eltenex.subaddons.base.BaseFragment;
import com.eltenex.subaddons.base.BasePresenter;
import com.eltenex.subaddons.di.component.FragmentComponent;
import com.eltenex.subaddons.sync.model.Addon;
import com.eltenex.subaddons.ui.adapters.AddonClickListener;
import com.eltenex.subaddons.ui.adapters.AddonsAdapter;
import com.eltenex.subaddons.ui.fragments.addondetail.AddonDetailFragment;
import com.eltenex.subaddons.ui.fragments.usage.UsageFragment;
import com.modpe.robot.R;

import java.util.ArrayList;

/**
 * The grid of the data's addons; a tap opens the addon's detail over the grid.
 */
public class AddonFragment extends BaseFragment<BasePresenter, AddonListPresenter> implements AddonListView, AddonClickListener {

    private RecyclerView recyclerView;
    private ArrayList<Addon> addons;
    /**
     * Protected so FavoritesFragment can add and remove tiles without reloading the whole list.
     */
    protected AddonsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_addons;
    }

    @Override
    protected void inject(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    protected void initViews() {
        // getView is non-null only once the fragment's view exists, so initViews must run after
        // that.
        recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerViewAddons);
        // The column count comes from a resource, and AppUtils.getImageSize divides the screen
        // width by the same number, so the icons fill a row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.grid_columns)));
    }

    @Override
    protected String getTitle() {
        return getString(R.string.addons);
    }

    @Override
    public boolean showsBackButton() {
        return false;
    }

    @Override
    public boolean isFavoritesList() {
        return false;
    }

    @Override
    public void onListLoaded(ArrayList<Addon> list) {
        // Kept so that positions coming from the adapter can be turned back into addons in the
        // click handlers.
        addons = list;
        // Each load builds a new adapter instead of updating the old one.
        adapter = new AddonsAdapter(list, getActivity(), this);
        recyclerView.setAdapter(adapter);
        animateAdapter(adapter);
    }

    @Override
    public void onAddonClick(int position) {
        Addon addon = addons.get(position);
        // replaceFragment swaps the content shown over the grid, so opening a second detail
        // replaces the first.
        replaceFragment(AddonDetailFragment.newInstance(addon, addon.getName()));
    }

    @Override
    public void onAddonLongClick(int position) {
        showToast(addons.get(position).getName());
    }

    /**
     * Opens the usage guide over this list.
     */
    public void showUsage() {
        replaceFragment(UsageFragment.newInstance());
    }
}
