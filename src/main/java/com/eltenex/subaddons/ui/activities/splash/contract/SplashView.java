/*
 * The splash screen, which its presenter tells to open another activity by class.
 */
package com.eltenex.subaddons.ui.activities.splash.contract;

import com.eltenex.subaddons.base.BaseView;

public interface SplashView extends BaseView<SplashPresenterInterface> {

    void navigateTo(Class<?> cls);
}
