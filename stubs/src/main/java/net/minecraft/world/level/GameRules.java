// Stand-in for Minecraft 1.21.1's GameRules: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.level;

/** Boolean game rules of one level; nothing sets them here, so each reads as its default. */
public class GameRules {
    public static final Key RULE_DOMOBLOOT = new Key("doMobLoot", true);

    public boolean getBoolean(Key key) { return key.defaultValue(); }

    /** A rule's name and its default value. */
    public record Key(String id, boolean defaultValue) {
    }
}
