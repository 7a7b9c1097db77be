package com.braletor.joy.controller.login.events;

/**
 * The user signed out; App.logout posts it.
 */
public class LogoutEvent {
}
