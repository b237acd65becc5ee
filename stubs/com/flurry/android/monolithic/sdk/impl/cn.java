/*
 * Stand-in for a type of the bundled ad SDK that is not available here: only the members that abl
 * and dd call.
 */
package com.flurry.android.monolithic.sdk.impl;

import com.flurry.android.impl.ads.avro.protocol.v6.AdUnit;

/** An ad product for one ad unit. */
public class cn {
    public final AdUnit a;

    public cn(AdUnit adUnit) {
        this.a = adUnit;
    }
}
