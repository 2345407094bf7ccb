// Stand-in for an Answers custom event: its name.
package com.crashlytics.android.answers;

public class CustomEvent {
    /**
     * Holds only the name, while the real event also takes putCustomAttribute values.
     */
    final String name;

    public CustomEvent(String name) {
        this.name = name;
    }
}
