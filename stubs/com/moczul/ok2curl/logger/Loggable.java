// Stand-in for ok2curl (com.moczul.ok2curl), which no registry serves: the logger callback.
package com.moczul.ok2curl.logger;

public interface Loggable {
    void log(String message);
}
