// Stand-in for the B4X library module b4xcollections, which B4A compiles into the app's package (no registry serves it):
// the pay screen only declares a field of this type.
package com.FENRIRIX.Horeca;

public class b4xcollections {
}
