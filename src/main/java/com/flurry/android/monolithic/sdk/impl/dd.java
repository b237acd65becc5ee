/*
 * Combines ad-unit factories. The constructor fills an unmodifiable list with one de instance, and
 * a_ asks each factory in list order, stopping at the first one that returns a result.
 */
package com.flurry.android.monolithic.sdk.impl;

import android.content.Context;

import com.flurry.android.impl.ads.FlurryAdModule;
import com.flurry.android.impl.ads.avro.protocol.v6.AdUnit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class dd implements co {
    private final List<co> a;

    public dd() {
        List list = new ArrayList();
        list.add(new de());
        this.a = Collections.unmodifiableList(list);
    }

    // Returns the first non-null result of the contained factories
    @Override
    public final cn a_(Context context, FlurryAdModule flurryAdModule, m handlerProvider, AdUnit adUnit) {
        cn result = null;
        for (co factory : this.a) {
            result = factory.a_(context, flurryAdModule, handlerProvider, adUnit);
            if (result != null) {
                break;
            }
        }
        // The result is null when every factory returns null.
        return result;
    }
}
