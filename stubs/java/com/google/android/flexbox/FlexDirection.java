// Replaces Flexbox's FlexDirection constants (only ROW is laid out).
package com.google.android.flexbox;

public interface FlexDirection {
    int ROW = 0;
}
