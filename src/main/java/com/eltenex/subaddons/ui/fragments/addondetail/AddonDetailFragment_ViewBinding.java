/*
 * Binds AddonDetailFragment's views by id. Each field is looked up in the source view and cast to
 * its type, and five clickable views share one debouncing listener. A missing id or a wrong view
 * type stops construction with an exception that names the field.
 */
package com.eltenex.subaddons.ui.fragments.addondetail;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltenex.subaddons.base.BaseFragment_ViewBinding;
import com.eltenex.subaddons.ui.widgets.DetectableScrollView;
import com.modpe.robot.R;

/**
 * Assigns AddonDetailFragment's view fields from the source view. Clicks on both buttons, both
 * arrows and the favourite star are routed to its single onClick.
 */
public class AddonDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AddonDetailFragment target;

  public AddonDetailFragment_ViewBinding(final AddonDetailFragment target, View source) {
    // The base binding first assigns the fields that BaseFragment declares, then this class sets
    // its own.
    super(target, source);

    this.target = target;

    // Each lookup fails at once if the layout lacks the id or the view has another type; the
    // quoted text is what the error message names.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.imageViewLeft, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.imageViewRight, "field 'ivRight'", ImageView.class);
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.imageViewGif, "field 'ivGif'", ImageView.class);
    target.btnBehavior = Utils.findRequiredViewAsType(source, R.id.buttonInstallBehavior, "field 'btnBehavior'", Button.class);
    target.btnResource = Utils.findRequiredViewAsType(source, R.id.buttonInstallResource, "field 'btnResource'", Button.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.viewPagerImages, "field 'pager'", ViewPager.class);
    target.svDescription = Utils.findRequiredViewAsType(source, R.id.scrollDescription, "field 'svDescription'", DetectableScrollView.class);
    target.flHeader = Utils.findRequiredViewAsType(source, R.id.frameLayoutHeader, "field 'flHeader'", FrameLayout.class);
    target.flFooter = Utils.findRequiredViewAsType(source, R.id.frameLayoutFooter, "field 'flFooter'", FrameLayout.class);
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one, so a quick double tap on an install button runs onClick only once.
    View.OnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five views call the same method, which tells them apart by view id.
        target.onClick(v);
      }
    };
    // findRequiredView only checks that the view is there, not its type, because a click listener
    // fits any View.
    for (int id : new int[]{R.id.buttonInstallBehavior, R.id.buttonInstallResource, R.id.imageViewLeft, R.id.imageViewRight, R.id.imageViewSettings}) {
      Utils.findRequiredView(source, id, "method 'onClick'").setOnClickListener(click);
    }
  }
}
