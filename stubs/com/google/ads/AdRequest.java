// Stand-in for the ad SDK's ad request (com.google.ads): the ad service is not rebuilt here.
package com.google.ads;

public class AdRequest {

	/**
	 * Ignores the flag here, unlike the SDK, which keeps it on the request.
	 */
	public void setTesting(boolean testing) {
	}
}
