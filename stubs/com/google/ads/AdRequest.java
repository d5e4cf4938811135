/*
 * Stand-in for the ad SDK's ad request. The ad service is not served by any registry here.
 */
package com.google.ads;

public class AdRequest {
}
