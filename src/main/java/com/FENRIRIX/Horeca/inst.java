/*
 * An empty public class in the app's package, with no fields or methods.
 */
package com.FENRIRIX.Horeca;

public class inst {
}
