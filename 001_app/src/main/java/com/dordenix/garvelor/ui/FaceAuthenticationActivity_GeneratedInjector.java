package com.dordenix.garvelor.ui;

/**
 * The activity component's injector for FaceAuthenticationActivity (Hilt_FaceAuthenticationActivity
 * casts its component to this).
 */
public interface FaceAuthenticationActivity_GeneratedInjector {
    void injectFaceAuthenticationActivity(FaceAuthenticationActivity target);
}
