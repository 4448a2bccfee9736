/*
 * Receives taps and long presses on a list item, given by its adapter position.
 */
package com.eltenex.subaddons.ui.adapters;

public interface AddonClickListener {

    void onAddonClick(int position);

    void onAddonLongClick(int position);
}
