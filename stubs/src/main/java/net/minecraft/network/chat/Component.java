// Stand-in for Minecraft 1.21.1's Component: only what InGen Genes calls (stubs/, see README).
package net.minecraft.network.chat;

/** A piece of chat or GUI text: literal text or a translation key with arguments. */
public interface Component {
    /** The plain text, translatable parts read from the lang files on the class path. */
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    static MutableComponent empty() {
        return literal("");
    }
}
