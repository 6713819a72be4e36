/*
 * Declares an empty public class with no fields or methods.
 */
package com.alrato.core.framework.web;

public class WebConstantsView {
}
