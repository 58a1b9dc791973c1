/*
 * Holds the market link prefix that MarketLinkParser strips from a link to leave a package name.
 */
package com.rallerel.gojolapp;

public class MarketUrls {
	
	static String marketPrefix = "market://details?id=";
	

}
