/*
 * An empty public class in the app's package, with no members or behaviour.
 */
package com.FENRIRIX.Horeca;

public class bestel {
}
