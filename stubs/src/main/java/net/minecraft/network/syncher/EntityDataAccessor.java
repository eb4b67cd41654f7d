// Stand-in for Minecraft 1.21.1's EntityDataAccessor: only what InGen Genes calls (stubs/, see README).
package net.minecraft.network.syncher;

/** Key of one synced entry; ids are unique across all entity classes. */
public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
