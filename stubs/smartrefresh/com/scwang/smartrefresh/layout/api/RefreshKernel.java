// Stand-in for SmartRefreshLayout 1.x (not served): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/** Handed to a header when it is laid out; this stand-in offers the header nothing to call back. */
public interface RefreshKernel {
}
