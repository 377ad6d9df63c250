// Stand-in for the B4X library DateUtils (no registry serves it): the pay screen only declares a field of this type.
package b4a.example;

public class dateutils {
}
