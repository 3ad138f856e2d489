// Stand-in for the platform SDK's config holder (named c_2 here), which is not rebuilt
// here; it keeps the value a handler sets with b(int).
package com.bridetra.platform;

public class c_2 {
    public int value;

    public void b(int value) {
        this.value = value;
    }
}
