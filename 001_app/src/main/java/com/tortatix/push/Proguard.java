package com.tortatix.push;

/** Marks types kept by name for the support push. */
public interface Proguard {
}
