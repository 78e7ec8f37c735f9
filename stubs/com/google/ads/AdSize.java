// Stand-in for the ad SDK's banner sizes (com.google.ads): the ad service is not rebuilt here.
package com.google.ads;

public class AdSize {

	/**
	 * Holds no dimensions in this stub, unlike the SDK's banner size.
	 */
	public static final AdSize BANNER = new AdSize();
}
