package com.braletor.joy.controller.login.events;

/**
 * A user signed in; App.saveSelf posts it.
 */
public class LoginSuccessEvent {
}
