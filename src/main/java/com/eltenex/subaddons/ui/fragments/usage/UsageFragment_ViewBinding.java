/*
 * Connects the fragment's annotated fields and click method to its inflated layout. The
 * constructor looks up each view by id in source, casts it to the field's type and assigns it to
 * target. It also wires both arrow image views to target.onClick. The base binding runs first
 * through super, so the base class's views are bound before these.
 */
package com.eltenex.subaddons.ui.fragments.usage;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltenex.subaddons.base.BaseFragment_ViewBinding;
import com.eltenex.subaddons.ui.widgets.DetectableScrollView;
import com.modpe.robot.R;

public class UsageFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UsageFragment target;

  private View viewImageViewLeft;

  private View viewImageViewRight;

  public UsageFragment_ViewBinding(final UsageFragment target, View source) {
    super(target, source);

    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.textViewDescription, "field 'tvDescription'", TextView.class);
    View view;
    // The description string names the field and the method, so a missing view id reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.imageViewLeft, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.imageViewLeft, "field 'ivLeft'", ImageView.class);
    viewImageViewLeft = view;
    // DebouncingOnClickListener filters rapid repeat clicks and passes the rest to doClick.
    // doClick forwards the view to the fragment's shared onClick, where the view's id picks the
    // arrow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewRight, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.imageViewRight, "field 'ivRight'", ImageView.class);
    viewImageViewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining three lookups fail in the same way as the ones above if their ids are missing
    // from the layout.
    target.svDescription = Utils.findRequiredViewAsType(source, R.id.scrollViewDescription, "field 'svDescription'", DetectableScrollView.class);
    target.flHeader = Utils.findRequiredViewAsType(source, R.id.frameLayoutHeader, "field 'flHeader'", FrameLayout.class);
    target.flFooter = Utils.findRequiredViewAsType(source, R.id.frameLayoutFooter, "field 'flFooter'", FrameLayout.class);
  }
}
