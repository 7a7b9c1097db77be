package com.braletor.joy.controller.login.events;

/**
 * The signed-in user's phone or linked accounts changed; App.updateCredentialInfo posts it.
 */
public class UpdateCredentialInfoEvent {
}
