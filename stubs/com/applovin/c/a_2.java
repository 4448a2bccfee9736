// Stand-in for an AppLovin ad (ad service not rebuilt here): a plain ad with nothing to show.
package com.applovin.c;

public class a_2 {
}
