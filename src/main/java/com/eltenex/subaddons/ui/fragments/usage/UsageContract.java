/*
 * Pairs the usage guide's view and presenter. The pages are sent once, then a description each
 * time the view reports a selected page.
 */
package com.eltenex.subaddons.ui.fragments.usage;

import com.eltenex.subaddons.base.BasePresenter;
import com.eltenex.subaddons.base.BaseView;

import java.util.ArrayList;

public interface UsageContract {

    interface Presenter extends BasePresenter {
        void onPageSelected(int position);
    }

    interface UsageView extends BaseView<Presenter> {
        void showPages(ArrayList<String> images);

        void showDescription(String description);
    }
}
