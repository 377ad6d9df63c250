/*
 * An empty public class in the app's package; it declares nothing.
 */
package com.FENRIRIX.Horeca;

public class inlog {
}
