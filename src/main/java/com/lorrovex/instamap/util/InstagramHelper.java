package com.lorrovex.instamap.util;

public class InstagramHelper {

	/**
	 * The media id that a string holds (such as a text view's text), as jInstagram's calls take
	 * it.
	 */
	public static String getMediaIdFromString(String text) {
		// Null stays null; spaces around the id, as a text view may hold, are dropped.
		return text == null ? null : text.trim();
	}
}
