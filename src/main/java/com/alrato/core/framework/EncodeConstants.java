/*
 * Holds UTF-8 as the name of the character set for web encoding.
 */
package com.alrato.core.framework;

@Deprecated
public class EncodeConstants {
	public static final String webEncode = "UTF-8";
}
