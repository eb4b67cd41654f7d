// Stand-in for Minecraft 1.21.1's ProfilerFiller: only what InGen Genes calls (stubs/, see README).
package net.minecraft.util.profiling;

/** The profiler handed to reload listeners; the stand-in measures nothing. */
public interface ProfilerFiller {
    ProfilerFiller EMPTY = new ProfilerFiller() {
    };
}
