/*
 * Holds an app's name and icon URL. Both are fixed at construction and only read afterwards.
 */
package com.eltenex.subaddons.sync.model;

/**
 * An app shown by AppsAdapter: its name and icon.
 */
public class AppInfo {

    private final String name;
    private final String iconUrl;

    public AppInfo(String name, String iconUrl) {
        this.name = name;
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
