/*
 * Stand-in for a type of the bundled ad SDK that is not available here: only the members that abl
 * and dd call.
 */
package com.flurry.android.monolithic.sdk.impl;

import android.content.Context;

import com.flurry.android.impl.ads.FlurryAdModule;
import com.flurry.android.impl.ads.avro.protocol.v6.AdUnit;

/** Makes the ad product for an ad unit, or null when it makes none for it. */
public interface co {
    cn a_(Context context, FlurryAdModule flurryAdModule, m handlerProvider, AdUnit adUnit);
}
