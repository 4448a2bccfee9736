/*
 * Reads the guide from two string-array resources. start shows every page, and each page selection
 * shows the description at the same index.
 */
package com.eltenex.subaddons.ui.fragments.usage;

import android.content.Context;

import com.eltenex.subaddons.base.BaseInteractor;
import com.modpe.robot.R;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

/**
 * The guide's pages and their texts, both shipped as resources, one text per page.
 */
public class UsagePresenter extends BaseInteractor implements UsageContract.Presenter {

    private final UsageContract.UsageView view;
    private final Context context;

    @Inject
    UsagePresenter(UsageContract.UsageView view, Context context) {
        this.view = view;
        this.context = context;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // Copied into a new ArrayList because Arrays.asList gives a fixed-size list, and the view
        // takes an ArrayList.
        view.showPages(new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.usage_pages))));
    }

    @Override
    public void onPageSelected(int position) {
        // The array is read again on every selection. A position past its end throws
        // ArrayIndexOutOfBoundsException, so both arrays need the same length; for example,
        // position 2 shows the third description.
        view.showDescription(context.getResources().getStringArray(R.array.usage_descriptions)[position]);
    }
}
