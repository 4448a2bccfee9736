/*
 * Wires AppsHolder's icon and name fields to views in the inflated row and forwards clicks on the
 * icon to onAppClick; unbind undoes this. The icon view is kept in a field so that unbind can
 * remove its listener. unbind works once: after it clears target, a second call throws
 * IllegalStateException.
 */
package com.eltenex.subaddons.ui.adapters.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.modpe.robot.R;

public class AppsHolder_ViewBinding implements Unbinder {
  private AppsHolder target;

  private View viewImageApp;

  public AppsHolder_ViewBinding(final AppsHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in the error message.
    view = Utils.findRequiredView(source, R.id.imageViewApp, "field 'ivIcon' and method 'onAppClick'");
    target.ivIcon = Utils.castView(view, R.id.imageViewApp, "field 'ivIcon'", ImageView.class);
    viewImageApp = view;
    // The debouncing listener ignores further clicks until its re-enable step, posted to the main
    // thread, has run, so a fast double tap yields one onAppClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAppClick(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    AppsHolder target = this.target;
    // The null target marks bindings that were already released, which is why a repeat call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;

    viewImageApp.setOnClickListener(null);
    viewImageApp = null;
  }
}
