/*
 * ButterKnife binding for BaseFragment: the constructor finds the three header views in the
 * inflated layout, failing when a required one is missing, and wires the back icon to onBackClick
 * through a debouncing listener. unbind clears those fields and the listener.
 */
package com.eltenex.subaddons.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.modpe.robot.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  private View backClickView;

  public BaseFragment_ViewBinding(final BaseFragment target, View source) {
    this.target = target;

    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'tvTitle'", TextView.class);
    View backView;
    // A single lookup serves both the ivBack field and the click handler; the view is kept in
    // backClickView so unbind can remove its listener.
    backView = butterknife.internal.Utils.findRequiredView(source, R.id.imageViewBack, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = butterknife.internal.Utils.castView(backView, R.id.imageViewBack, "field 'ivBack'", ImageView.class);
    backClickView = backView;
    backView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick(clickedView);
      }
    });
    target.ivSettings = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imageViewSettings, "field 'ivSettings'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivSettings = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
