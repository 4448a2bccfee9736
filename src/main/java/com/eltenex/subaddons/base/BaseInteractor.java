/*
 * Its empty methods supply BasePresenter's resume and stop for subclasses that also implement it,
 * as MainPresenter does.
 */
package com.eltenex.subaddons.base;

/**
 * Base of every presenter: resume and stop do nothing unless a presenter needs them.
 */
public abstract class BaseInteractor {

    public void resume() {
    }

    public void stop() {
    }
}
