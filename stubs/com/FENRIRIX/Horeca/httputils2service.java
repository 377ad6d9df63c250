// Stand-in for the B4X library module httputils2service, which B4A compiles into the app's package (no registry serves it):
// the pay screen only declares a field of this type.
package com.FENRIRIX.Horeca;

public class httputils2service {
}
