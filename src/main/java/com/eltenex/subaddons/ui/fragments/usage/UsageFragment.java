/*
 * Shows a paged image tutorial with a description below it, as a view driven by a presenter. The
 * presenter supplies image paths through showPages and text through showDescription, and the
 * fragment reports each selected page back through presenter.onPageSelected. The left and right
 * arrows step the pager one item within bounds, and updateNavigationButtons swaps their images at
 * either end. The header and footer frames around the description follow its scroll ends through a
 * listener posted to the scroll view. The adapter is null until showPages runs, so arrow updates
 * do nothing before then.
 */
package com.eltenex.subaddons.ui.fragments.usage;

import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltenex.subaddons.di.component.FragmentComponent;
import com.eltenex.subaddons.base.BaseFragment;
import com.eltenex.subaddons.ui.adapters.ImagePagerAdapter;
import com.eltenex.subaddons.ui.widgets.DetectableScrollView;
import com.modpe.robot.R;

import java.util.ArrayList;

public class UsageFragment extends BaseFragment<UsageContract.Presenter, UsagePresenter> implements UsageContract.UsageView {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.textViewDescription)
    TextView tvDescription;

    @BindView(R.id.imageViewLeft)
    ImageView ivLeft;

    @BindView(R.id.imageViewRight)
    ImageView ivRight;

    @BindView(R.id.scrollViewDescription)
    DetectableScrollView svDescription;

    @BindView(R.id.frameLayoutHeader)
    FrameLayout flHeader;

    @BindView(R.id.frameLayoutFooter)
    FrameLayout flFooter;

    private ImagePagerAdapter adapter;

    /**
     * Pixel padding given to an arrow at an end of the pager, set in initViews; the int cast
     * truncates, e.g. 7.875 becomes 7.
     */
    int padding;

    public static UsageFragment newInstance() {
        return new UsageFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_usage;
    }

    @Override
    protected void inject(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    protected void initViews() {
        // getDimension returns the size in pixels for the current screen density, as a float.
        padding = (int) getResources().getDimension(R.dimen.padding_3dp);

        tvDescription.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "font/pixel_font.ttf"));

        // Only page changes reach onPageSelected; the first page shown after setAdapter is handled
        // in showPages instead.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateNavigationButtons(position);
                presenter.onPageSelected(position);

                // Posted again on every page change, after the presenter has been told of it, so
                // the listener is set once layout for the new page has run.
                attachScrollListener();
            }
        });

        // Posted once at start-up, before any page exists.
        attachScrollListener();

    }

    // Sets the scroll listener once the scroll view has been laid out.
    private void attachScrollListener() {
        svDescription.post(new Runnable() {
            @Override
            public void run() {

                // Header and footer are shown or hidden as the description is scrolled.
                svDescription.setScrollListener(new DetectableScrollView.ScrollListener() {
                    @Override
                    public void onScrollTopChanged(boolean canScroll) {
                        flHeader.setVisibility(canScroll ? View.VISIBLE : View.INVISIBLE);
                    }

                    @Override
                    public void onScrollBottomChanged(boolean canScroll) {
                        flFooter.setVisibility(canScroll ? View.VISIBLE : View.INVISIBLE);
                    }
                });
            }
        });
    }

    @Override
    protected String getTitle() {
        return getString(R.string.how_to_use);
    }

    @Override
    public boolean showsBackButton() {
        return true;
    }

    @Override
    public void showPages(ArrayList<String> images) {
        adapter = new ImagePagerAdapter(images, getActivity());
        // Each call builds a new adapter from the given list. Setting an adapter doesn't pass
        // through the page-change listener, so the arrows and the presenter are then updated by
        // hand for the current item.
        viewPager.setAdapter(adapter);

        // Default Page
        updateNavigationButtons(viewPager.getCurrentItem());
        presenter.onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void showDescription(String description) {
        tvDescription.setText(description);
    }

    @OnClick({R.id.imageViewLeft, R.id.imageViewRight})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageViewLeft:
                // Left stops at item 0, so a click on the first page does nothing.
                if (viewPager.getCurrentItem() > 0) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                }

                break;

            case R.id.imageViewRight:
                // Right never moves past item adapter.getCount() - 1.
                if (viewPager.getCurrentItem() < adapter.getCount() - 1) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }

                break;
        }
    }

    /**
     * Swaps each arrow's image and padding depending on whether the position is at an end. When
     * adapter.getCount() is 1, position 0 matches both end branches.
     */
    private void updateNavigationButtons(int position) {
        // Skipped until showPages has set the adapter.
        if (adapter != null) {
            // Example with three pages: position 0 gives bt_left with padding on the left and
            // bt_right_ without padding on the right. Position 2 gives ic_left_ unpadded on the
            // left and bt_right padded on the right. Position 1 leaves both arrows unpadded.
            if (position == 0) {
                ivLeft.setImageResource(R.mipmap.bt_left);
                ivLeft.setPadding(padding, padding, padding, padding);
            } else {
                ivLeft.setImageResource(R.mipmap.ic_left_);
                ivLeft.setPadding(0, 0, 0, 0);
            }

            if (position == adapter.getCount() - 1) {
                ivRight.setImageResource(R.mipmap.bt_right);
                ivRight.setPadding(padding, padding, padding, padding);
            } else {
                ivRight.setImageResource(R.mipmap.bt_right_);
                ivRight.setPadding(0, 0, 0, 0);
            }
        }
    }

}
