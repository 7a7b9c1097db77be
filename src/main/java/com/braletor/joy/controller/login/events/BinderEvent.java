/*
 * A class with no fields or methods, so any use of it can carry its type and nothing more.
 */
package com.braletor.joy.controller.login.events;

public class BinderEvent {
}
