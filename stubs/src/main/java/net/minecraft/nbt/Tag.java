// Stand-in for Minecraft 1.21.1's Tag: only what InGen Genes calls (stubs/, see README).
package net.minecraft.nbt;

/** A nested value in a CompoundTag (a compound, a list, or a stand-in value). */
public interface Tag {

    /** A deep copy, so the copy can be changed without touching this tag. */
    Tag copy();
}
