/*
 * The splash screen's presenter type, adding nothing to BasePresenter's methods.
 */
package com.eltenex.subaddons.ui.activities.splash.contract;

import com.eltenex.subaddons.base.BasePresenter;

public interface SplashPresenterInterface extends BasePresenter {
}
