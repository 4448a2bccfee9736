/*
 * BasePresenterActivity drives these: start once after injection in onCreate, resume from onResume
 * and stop from onStop.
 */
package com.eltenex.subaddons.base;

public interface BasePresenter {

    void start();

    void resume();

    void stop();
}
