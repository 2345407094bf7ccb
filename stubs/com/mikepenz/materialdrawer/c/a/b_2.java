// Stand-in for the obfuscated materialdrawer drawer item interface: q() gives its identifier.
package com.mikepenz.materialdrawer.c.a;

public interface b_2 {
    int q();
}
