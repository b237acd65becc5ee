/*
 * Stand-in for a type of the bundled ad SDK that is not available here: only the members that abl
 * and dd call.
 */
package com.flurry.android.impl.ads.avro.protocol.v6;

public class AdUnit {
}
