/*
 * Stand-in for the vendor's video player library (net.powerinfo, ijkplayer based): the options
 * given to a player, kept as they are set.
 */
package net.powerinfo.player;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PIOptions {
    private final Set<Integer> features = new HashSet<>();
    private final Map<String, Object> playerOptions = new HashMap<>();

    public static PIOptions defaultOption() {
        return new PIOptions();
    }

    public PIOptions enableFeature(int featureId) {
        features.add(featureId);
        return this;
    }

    public PIOptions disableFeature(int featureId) {
        features.remove(featureId);
        return this;
    }

    public PIOptions setPlayerOption(String name, String value) {
        playerOptions.put(name, value);
        return this;
    }

    public PIOptions setPlayerOption(String name, long value) {
        playerOptions.put(name, value);
        return this;
    }

}
