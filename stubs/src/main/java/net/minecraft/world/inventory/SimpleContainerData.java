// Stand-in for Minecraft 1.21.1's SimpleContainerData: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.inventory;

/** ContainerData backed by a plain int array; the client side of a menu uses one. */
public class SimpleContainerData implements ContainerData {

    private final int[] values;

    public SimpleContainerData(int count) {
        this.values = new int[count];
    }

    @Override
    public int get(int index) {
        return values[index];
    }

    @Override
    public void set(int index, int value) {
        values[index] = value;
    }

    @Override
    public int getCount() {
        return values.length;
    }
}
