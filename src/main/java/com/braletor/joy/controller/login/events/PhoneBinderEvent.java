/*
 * An empty class; it holds no data, so only its type can tell receivers anything.
 */
package com.braletor.joy.controller.login.events;

public class PhoneBinderEvent {
}
