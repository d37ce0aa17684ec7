/*
 * Holds a fixed reference to a VendorSearchFragment, which the fragment hands to its adapter when
 * it creates it.
 */
package app.search;

public final class FragmentRef {

    public final VendorSearchFragment fragment;

    public FragmentRef(VendorSearchFragment fragment) {
        this.fragment = fragment;
    }
}
