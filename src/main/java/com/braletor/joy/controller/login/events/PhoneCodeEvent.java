/*
 * A class with no members; an instance carries no state beyond its type.
 */
package com.braletor.joy.controller.login.events;

public class PhoneCodeEvent {
}
