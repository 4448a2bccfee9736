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

    target.tvTitle = butterknife.a.b.a(source, R.id.textViewTitle, "field 'tvTitle'", TextView.class);
    View backView;
    backView = butterknife.a.b.a(source, R.id.imageViewBack, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = butterknife.a.b.b(backView, R.id.imageViewBack, "field 'ivBack'", ImageView.class);
    backClickView = backView;
    // Every click on the back image reaches onBackClick, which decides whether to act.
    backView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clickedView) {
        target.onBackClick(clickedView);
      }
    });
    target.ivSettings = butterknife.a.b.a(source, R.id.imageViewSettings, "field 'ivSettings'", ImageView.class);
  }
}
