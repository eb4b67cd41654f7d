// Stand-in for Minecraft 1.21.1's ListTag: only what InGen Genes calls (stubs/, see README).
package net.minecraft.nbt;

import java.util.ArrayList;

/** An ordered list of tags. */
public class ListTag extends ArrayList<Tag> implements Tag {

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        for (Tag tag : this) copy.add(tag.copy());
        return copy;
    }
}
