package com.braletor.joy.controller.login.events;

/**
 * The signed-in user's profile changed; App.updateBasicInfo posts it.
 */
public class UpdateSelfInfoEvent {
}
