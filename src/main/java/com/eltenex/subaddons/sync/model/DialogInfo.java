/*
 * Parses the dialog object found in an addon's JSON. title, message and positive are required,
 * while options is optional. The class is Serializable so it can travel inside a saved Addon.
 */
package com.eltenex.subaddons.sync.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The dialog an addon's data may carry: shown when its detail loads.
 */
public class DialogInfo implements Serializable {

    private final String title;
    private final String message;
    private final ArrayList<String> options = new ArrayList<>();
    private final String positiveTitle;

    public DialogInfo(JSONObject json) throws JSONException {
        title = json.getString("title");
        message = json.getString("message");
        JSONArray optionArray = json.optJSONArray("options");
        // The null check in the loop condition turns a missing options array into an empty list.
        // For example, an object with only title, message and positive gives zero options.
        for (int i = 0; optionArray != null && i < optionArray.length(); i++) {
            options.add(optionArray.getString(i));
        }
        positiveTitle = json.getString("positive");
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<String> getOptions() {
        return options;
    }

    public String getPositiveTitle() {
        return positiveTitle;
    }
}
