/*
 * Declares the activity-level Hilt component type: one abstract class implementing
 * ActivityComponent and a set of activity callback and injector interfaces, so activity code can
 * cast the component to whichever it needs.
 */
package app.res;

import jalvenix.JalveNixDialogActivityInjector;

import host.SwitchHostActivityInjector;

import app.main.ActionActivityCallback;
import app.main.MainCallback;
import app.main.SplashCallback;
import app.main.WebCallback;

import option.HomeOneStepCallback;

import login.LoginCodeActivityInjector;

import app.moments.injection.VideoPlayInjector;

import splash.GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * FragmentComponentBuilderEntryPoint is how Hilt fragments get a builder for their own fragment
 * component from this one.
 */
public abstract class ComponentBase implements
    ActionActivityCallback,
    MainCallback,
    SplashCallback,
    WebCallback,
    HomeOneStepCallback,
    SwitchHostActivityInjector,
    LoginCodeActivityInjector,
    VideoPlayInjector,
    JalveNixDialogActivityInjector,
    GeneratedInjector,
    ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    GeneratedComponent {
}
