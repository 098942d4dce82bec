package com.android.id.impl;

import android.content.Context;

/** Plays Xiaomi's system identifier provider in the tests. */
public class IdProviderImpl {
    public String getOAID(Context context) {
        // A fixed value, which the tests expect when the manufacturer is Xiaomi.
        return "mi-oaid";
    }
}
