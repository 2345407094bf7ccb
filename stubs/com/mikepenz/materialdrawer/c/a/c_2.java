// Stand-in for the obfuscated materialdrawer primary (nameable) drawer item interface.
package com.mikepenz.materialdrawer.c.a;

public interface c_2 extends b_2 {
}
