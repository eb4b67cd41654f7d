// Stand-in for Minecraft 1.21.1's ResourceManager: only what InGen Genes calls (stubs/, see README).
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;

/**
 * The packs of one side, read from the class path: {@code assets/} for the client and
 * {@code data/} for the server, so the mod's own resources folder is its only pack.
 */
public final class ResourceManager {
    private final PackType type;

    public ResourceManager(PackType type) {
        this.type = type;
    }

    public Optional<Resource> getResource(ResourceLocation id) {
        URL url = ResourceManager.class.getClassLoader()
                .getResource(type.getDirectory() + "/" + id.getNamespace() + "/" + id.getPath());
        return Optional.ofNullable(url).map(Resource::new);
    }

    /** Every file under {@code <root>/<ns>/<directory>/} whose name ends with {@code suffix}, by full id. */
    public Map<ResourceLocation, Resource> listResources(String directory, String suffix) {
        // Minecraft's listResources filters on the whole id with a predicate rather than a
        // file-name suffix. This TreeMap returns the ids sorted by their "ns:path" text.
        Map<ResourceLocation, Resource> out = new TreeMap<>();
        try {
            Enumeration<URL> roots = ResourceManager.class.getClassLoader().getResources(type.getDirectory());
            while (roots.hasMoreElements()) {
                Path root = toPath(roots.nextElement().toURI());
                try (Stream<Path> namespaces = Files.list(root)) {
                    for (Path ns : namespaces.toList()) {
                        Path dir = ns.resolve(directory);
                        if (!Files.isDirectory(dir)) {
                            continue;
                        }
                        try (Stream<Path> files = Files.walk(dir)) {
                            for (Path file : files.filter(p -> p.toString().endsWith(suffix)).toList()) {
                                String path = directory + "/" + dir.relativize(file).toString().replace('\\', '/');
                                out.put(ResourceLocation.fromNamespaceAndPath(ns.getFileName().toString().replace("/", ""), path),
                                        new Resource(file.toUri().toURL()));
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    private static Path toPath(URI uri) throws IOException {
        if (!"jar".equals(uri.getScheme())) {
            return Path.of(uri);
        }
        FileSystem fs;
        try {
            fs = FileSystems.newFileSystem(uri, Map.of());
        } catch (FileSystemAlreadyExistsException e) {
            fs = FileSystems.getFileSystem(uri);
        }
        return fs.provider().getPath(uri);
    }
}
