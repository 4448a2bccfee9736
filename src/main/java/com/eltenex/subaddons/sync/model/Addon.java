/*
 * Builds one addon from its JSON object. id, name, type, icon, images and description are
 * required, and a missing one throws JSONException; behavior, resource, gif and dialog are
 * optional. The class is Serializable with no declared serialVersionUID. Its field layout is
 * therefore part of every favourite blob AddonsStore saved, and changing the fields stops earlier
 * copies from deserializing.
 */
package com.eltenex.subaddons.sync.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Un subaddon de los datos; se guarda entero en favoritos y en los argumentos del detalle
 */
public class Addon implements Serializable {

    public enum AddonType {
        TYPE_ADDON, TYPE_DOWNLOAD
    }

    private final int id;
    private final String name;
    private final AddonType type;
    private final String iconUrl;
    private final ArrayList<String> images = new ArrayList<>();
    private final String description;
    private final String behaviorUrl;
    private final String resourceUrl;
    private final String gifUrl;
    private final DialogInfo dialogInfo;

    public Addon(JSONObject json) throws JSONException {
        id = json.getInt("id");
        name = json.getString("name");
        // The string must be exactly TYPE_ADDON or TYPE_DOWNLOAD. Any other value makes valueOf
        // throw IllegalArgumentException, which is not a JSONException.
        type = AddonType.valueOf(json.getString("type"));
        iconUrl = json.getString("icon");
        JSONArray imageArray = json.getJSONArray("images");
        for (int i = 0; i < imageArray.length(); i++) {
            images.add(imageArray.getString(i));
        }
        description = json.getString("description");
        // optString returns an empty string, not null, for a missing key; the same holds for the
        // two lines below.
        behaviorUrl = json.optString("behavior");
        resourceUrl = json.optString("resource");
        gifUrl = json.optString("gif");
        JSONObject dialog = json.optJSONObject("dialog");
        // Stays null when the JSON has no dialog object.
        dialogInfo = dialog != null ? new DialogInfo(dialog) : null;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public AddonType getType() {
        return type;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Returns the addon's own list, so any change a caller makes shows in the addon.
     */
    public ArrayList<String> getImages() {
        return images;
    }

    public String getDescription() {
        return description;
    }

    public String getBehaviorUrl() {
        return behaviorUrl;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public DialogInfo getDialogInfo() {
        return dialogInfo;
    }
}
