// Stand-in for Minecraft 1.21.1's GameRules: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

/** Boolean game rules of one level, each with its default. */
public class GameRules {
    public static final Key RULE_DOMOBLOOT = new Key("doMobLoot", true);

    private final Map<Key, Boolean> values = new HashMap<>();

    public boolean getBoolean(Key key) { return values.getOrDefault(key, key.defaultValue()); }

    public void set(Key key, boolean value) { values.put(key, value); }

    /** A rule's name and its default value. */
    public record Key(String id, boolean defaultValue) {
    }
}
