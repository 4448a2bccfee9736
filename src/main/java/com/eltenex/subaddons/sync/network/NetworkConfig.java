/*
 * Holds one public string constant, CIPHER_KEY, which other code reads statically.
 */
package com.eltenex.subaddons.sync.network;

public class NetworkConfig {

    // A placeholder, not a key: the hidden addresses are not decoded here.
    public static final String CIPHER_KEY = "placeholder";
}
