/*
 * Holds the parsed data file: its name, its version and its addons in array order. All three keys
 * are required. One addon that fails to parse throws out of the constructor, so a partial
 * AddonsData is never returned.
 */
package com.eltenex.subaddons.sync.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The whole data file: its name, its version and its addons.
 */
public class AddonsData {

    private final String name;
    private final String version;
    private final ArrayList<Addon> addons = new ArrayList<>();

    public AddonsData(JSONObject json) throws JSONException {
        name = json.getString("name");
        version = json.getString("version");
        JSONArray addonArray = json.getJSONArray("addons");
        for (int i = 0; i < addonArray.length(); i++) {
            addons.add(new Addon(addonArray.getJSONObject(i)));
        }
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public ArrayList<Addon> getAddons() {
        return addons;
    }

    /**
     * The same as getAddons().size(); an empty addons array gives 0.
     */
    public int getCount() {
        return addons.size();
    }
}
