/*
 * Integer ids for the bindable variables and observable properties that the generated bindings and
 * the observable models pass to each other. A binding's setVariable and an observable's change
 * notice both name a property by one of these numbers, so each name maps to exactly one id.
 */
package com.braletor.joy;

/** The ids of the bindable variables and properties that the bindings and observables report. */
public class BR {
    /**
     * Id 0 is the data binding library's "every property changed" id: a notice carrying it makes a
     * binding re-evaluate all of its expressions rather than the one property.
     */
    public static final int _all = 0;
    public static final int birthday = 1;
    public static final int country = 2;
    public static final int userRequest = 3;
    public static final int game = 4;
    public static final int gender = 6;
    public static final int activity = 7;
    public static final int city = 8;
    public static final int recommend = 10;
    public static final int convertInfo = 11;
    public static final int matchConfig = 12;
    public static final int uid = 13;
    public static final int province = 14;
    public static final int actions = 15;
    public static final int userId = 16;
    public static final int localGame = 17;
    public static final int conversation = 18;
    public static final int loginReward = 20;
    public static final int viewModel = 21;
    public static final int activityInfo = 22;
    public static final int fragment = 25;
    public static final int avatarUrl = 26;
    public static final int user = 28;
    public static final int userInfo = 29;
    public static final int username = 30;
}
