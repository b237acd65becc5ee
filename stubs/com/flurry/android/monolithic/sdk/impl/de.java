/*
 * Stand-in for a type of the bundled ad SDK that is not available here: only the members that abl
 * and dd call.
 */
package com.flurry.android.monolithic.sdk.impl;

import android.content.Context;

import com.flurry.android.impl.ads.FlurryAdModule;
import com.flurry.android.impl.ads.avro.protocol.v6.AdUnit;

/** A plain ad factory: it gives a product for the ad unit it is asked for. */
public final class de implements co {
    @Override
    public cn a_(Context context, FlurryAdModule flurryAdModule, m handlerProvider, AdUnit adUnit) {
        return new cn(adUnit);
    }
}
