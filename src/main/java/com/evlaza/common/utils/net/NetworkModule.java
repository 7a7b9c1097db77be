/*
 * Empty class that declares no members or bindings.
 */
package com.evlaza.common.utils.net;

public class NetworkModule {
}
