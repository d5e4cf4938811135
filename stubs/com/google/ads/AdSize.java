/*
 * Stand-in for the ad SDK's banner size. The ad service is not served by any registry here.
 */
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
