package com.rallerel.gojolapp;

public class MarketLinkParser {
	
	// Strips the market prefix from a link, leaving the package name
	public static String extractPackageName(String linkUrl){
		// Every occurrence of the prefix is removed; other links return unchanged.
		return linkUrl.replace(MarketUrls.marketPrefix,"");
		
	}

}
