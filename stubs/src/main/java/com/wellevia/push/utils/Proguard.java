/*
 * Stand-in for the one-push aggregator SDK (com.wellevia.push), which no registry serves: its
 * keep-marker annotation, with only the members the SDK's classes in the app call.
 */
package com.wellevia.push.utils;

public @interface Proguard {
}
