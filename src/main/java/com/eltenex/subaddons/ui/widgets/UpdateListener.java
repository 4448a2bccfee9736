/*
 * Receives the tap on a "get now" control.
 */
package com.eltenex.subaddons.ui.widgets;

public interface UpdateListener {

    void onGetNowClicked();
}
