package com.rallerel.gojolapp;

public class MarketLinkParser {
	
	static String packageName;
	static MarketUrls marketUrls;
	
	// Strips the market prefix from a link, leaving the package name
	public static String extractPackageName(String mLinkUrl){
		// Every occurrence of the prefix is removed; other links return unchanged.
		packageName = mLinkUrl.replace(marketUrls.marketPrefix,"");
		
		return packageName;
		
	}

}
