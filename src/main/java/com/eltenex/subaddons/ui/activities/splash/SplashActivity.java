/*
 * Splash screen activity: the base class supplies the layout, injection and presenter, and
 * navigateTo is the SplashView callback through which the next screen is opened. initViews is left
 * empty because the splash layout needs no setup.
 */
package com.eltenex.subaddons.ui.activities.splash;

import android.content.Intent;

import com.eltenex.subaddons.di.component.ActivityComponent;
import com.eltenex.subaddons.base.BasePresenterActivity;
import com.eltenex.subaddons.ui.activities.splash.contract.SplashPresenterInterface;
import com.eltenex.subaddons.ui.activities.splash.contract.SplashView;
import com.modpe.robot.R;

public class SplashActivity extends BasePresenterActivity<SplashPresenterInterface, SplashPresenter> implements SplashView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void inject(ActivityComponent component) {
        // The component injects this activity, which is how the presenter referenced by the base
        // class gets supplied.
        component.inject(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void navigateTo(Class<?> cls) {
        startActivity(new Intent(this, cls));
        // finish() takes the splash off the back stack, so pressing back from the started screen
        // does not return to it.
        finish();
    }
}
