// Replaces Flexbox's JustifyContent constants (rows start at the left).
package com.google.android.flexbox;

public interface JustifyContent {
    int FLEX_START = 0;
}
