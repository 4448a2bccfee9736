/*
 * Builds a vertical column of buttons in a fluent style: every setter returns the view itself, and
 * build returns the same object as a View. Each button sends its key to the single listener, which
 * is read at tap time. The listener may therefore be set before or after the options, but must be
 * set before the first tap.
 */
package com.eltenex.subaddons.utils;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A column of option buttons; a tap reports the option's key.
 */
public class OptionsView extends LinearLayout {

    public interface OptionSelectedListener {
        void onOptionSelected(String key);
    }

    private OptionSelectedListener listener;

    public OptionsView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Adds one option per title; each title is its own key.
     */
    public OptionsView setOptions(List<String> titles) {
        for (String title : titles) {
            // Duplicate titles give duplicate buttons with the same key.
            addOption(title, title);
        }
        return this;
    }

    public OptionsView setOptionSelectedListener(OptionSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public OptionsView addOption(String title, final String key) {
        Button button = new Button(getContext());
        button.setText(title);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onOptionSelected(key);
            }
        });
        // Buttons are appended in call order, so the first option added is child 0.
        addView(button);
        return this;
    }

    public View build() {
        return this;
    }
}
