/*
 * An empty class with no fields; only its type distinguishes it from other objects.
 */
package com.braletor.joy.controller.login.events;

public class SelfInfoEvent {
}
