/*
 * Lets a presenter hand itself to its view; MainPresenter calls this from its constructor.
 */
package com.eltenex.subaddons.base;

public interface BaseView<P> {

    void setPresenter(P presenter);
}
