// Stand-in for Minecraft 1.21.1's PackType: only what InGen Genes calls (stubs/, see README).
package net.minecraft.server.packs;

/** Which side's packs a resource belongs to: assets for the client, data for the server. */
public enum PackType {
    CLIENT_RESOURCES("assets"),
    SERVER_DATA("data");

    private final String directory;

    PackType(String directory) {
        this.directory = directory;
    }

    public String getDirectory() {
        return directory;
    }
}
