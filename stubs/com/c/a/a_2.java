// Stand-in for the decoder of the code's hidden strings: they are not decoded here, so it always refuses.
package com.c.a;

import java.security.GeneralSecurityException;

public class a_2 {
    public static String a(String key, String text) throws GeneralSecurityException {
        throw new GeneralSecurityException("hidden strings are not decoded");
    }
}
