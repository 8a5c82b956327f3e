package app.res;

import jalvenix.JalveNixCallback;

import app.host.HostCallback;

import app.main.ActionActivityCallback;
import app.main.MainCallback;
import app.main.SplashCallback;
import app.main.WebCallback;

import app.option.OptionCallback;

import login.LoginCodeActivityInjector;

import app.moments.injection.VideoPlayInjector;

import app.network.NetworkCallback;

/**
 * This class is abstract, so a concrete subclass must implement every method these interfaces
 * declare. A method with the same signature in several interfaces needs only one body.
 */
public abstract class ComponentBase implements
    ActionActivityCallback,
    MainCallback,
    SplashCallback,
    WebCallback,
    OptionCallback,
    HostCallback,
    LoginCodeActivityInjector,
    VideoPlayInjector,
    JalveNixCallback,
    NetworkCallback,
    h7.a_2,
    l7.a_2.a_3,
    m7.f.a_2,
    p7.a_2 {
}
