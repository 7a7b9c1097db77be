/*
 * Empty marker class; it carries no data, and only its type identifies it.
 */
package com.braletor.joy.utils.events;

public class AdEvent {
}
