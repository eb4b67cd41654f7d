// Stand-in for Minecraft 1.21.1's ContainerData: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.inventory;

/** A few int values a menu shows (progress, temperature, ...), read by index. */
public interface ContainerData {

    int get(int index);

    void set(int index, int value);

    int getCount();
}
