/*
 * Template for screens. onCreate sets the layout, lets the subclass find its views, builds a
 * per-screen component on the application component, injects the subclass and then starts the
 * presenter. Injecting the interactor runs its constructor, and that constructor calls
 * setPresenter, so the presenter field is filled during inject. Resume and stop are then forwarded
 * to the presenter as the activity resumes and stops.
 */
package com.eltenex.subaddons.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.eltenex.subaddons.AddonsApplication;
import com.eltenex.subaddons.di.component.ActivityComponent;
import com.eltenex.subaddons.di.component.DaggerActivityComponent;
import com.eltenex.subaddons.di.module.ActivityModule;

import javax.inject.Inject;

/**
 * Base para las actividades, como BaseFragment para los fragments
 */
public abstract class BasePresenterActivity<P extends BasePresenter, PI extends BaseInteractor> extends FragmentActivity implements BaseView<P> {

    /**
     * For MainActivity, Dagger puts a MainPresenter here, and that same object becomes the
     * presenter.
     */
    @Inject PI interactor;

    protected P presenter;

    protected abstract int getLayoutId();

    protected abstract void inject(ActivityComponent component);

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initViews, because its findViewById calls search it.
        setContentView(getLayoutId());
        initViews();

        // The injected presenter hands itself over through setPresenter.
        inject(DaggerActivityComponent.builder()
                .applicationComponent(((AddonsApplication) getApplication()).getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build());

        // The presenter must have been set by injection by now, or this call throws
        // NullPointerException.
        presenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    protected void onStop() {
        presenter.stop();
        super.onStop();
    }

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }
}
