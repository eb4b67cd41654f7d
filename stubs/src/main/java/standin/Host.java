// The stand-in host (stubs/, see README): loads the mod as NeoForge or Fabric would, on the server or
// client side, and prints what got registered. Tests boot the mod through load().
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.architectury.registry.ReloadListenerRegistry;
import dev.architectury.registry.client.rendering.BlockEntityRendererRegistry;
import dev.architectury.registry.menu.MenuRegistry;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

/** Usage: {@code Host neoforge|fabric server|client}. */
public final class Host {

    /**
     * What a load registered, beside the registries themselves. Keys are the registered objects;
     * biome features are the placed features added to biomes, with their step.
     */
    public record Loaded(String loader, boolean client, String modId,
                         Map<Object, Object> screens, Map<Object, Object> entityRenderers,
                         Map<Object, Object> blockEntityRenderers, Map<Object, Object> itemColors,
                         List<ResourceLocation> reloadListeners, Map<ResourceLocation, GenerationStep.Decoration> biomeFeatures) {
    }

    private static Loaded loaded;

    private Host() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 2 || !List.of("neoforge", "fabric").contains(args[0]) || !List.of("server", "client").contains(args[1])) {
            System.err.println("usage: Host neoforge|fabric server|client");
            System.exit(2);
        }
        print(load(args[0], args[1].equals("client")));
    }

    /** Loads the mod once per process, as the named loader on the named side. */
    public static synchronized Loaded load(String loader, boolean client) {
        if (loaded != null) {
            if (!loaded.loader.equals(loader) || loaded.client != client) {
                throw new IllegalStateException("already loaded as " + loaded.loader + (loaded.client ? " client" : " server"));
            }
            return loaded;
        }
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        System.setProperty("log4j2.simplelogLevel", "INFO");
        try {
            loaded = loader.equals("neoforge") ? loadNeoForge(client) : loadFabric(client);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("could not load the mod", e);
        }
        return loaded;
    }

    private static Loaded loadNeoForge(boolean client) throws ReflectiveOperationException {
        Path root = modRoot("META-INF/neoforge.mods.toml");
        // Only the first modId in the file is used, so the mod loaded is the first one it
        // declares; NeoForge loads every mod listed under [[mods]].
        Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(read(root.resolve("META-INF/neoforge.mods.toml")));
        if (!m.find()) {
            throw new IllegalStateException("neoforge.mods.toml declares no modId");
        }
        String modId = m.group(1);
        IEventBus modBus = BusBuilder.builder().build();
        Dist dist = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        List<Class<?>> classes = classesUnder(root);
        Class<?> entry = classes.stream()
                .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("no @Mod(\"" + modId + "\") class"));
        // In this stub, the @Mod class must have a public constructor that takes exactly one
        // IEventBus. NeoForge can also pass a ModContainer or a Dist to the constructor, in any
        // order.
        entry.getConstructor(IEventBus.class).newInstance(modBus);
        for (Class<?> c : classes) {
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            // Only subscribers on the mod bus are registered here. NeoForge also registers
            // Bus.GAME subscribers, on its game event bus, and this stub skips them.
            if (sub != null && sub.modid().equals(modId) && List.of(sub.value()).contains(dist)
                    && sub.bus() == EventBusSubscriber.Bus.MOD) {
                modBus.register(c);
            }
        }
        modBus.start();
        EntityAttributeCreationEvent attributes = modBus.post(new EntityAttributeCreationEvent());
        attributes.getAttributes().forEach(DefaultAttributes::put);
        Map<Object, Object> screens = new LinkedHashMap<>();
        Map<Object, Object> renderers = new LinkedHashMap<>();
        Map<Object, Object> blockRenderers = new LinkedHashMap<>();
        Map<Object, Object> colors = new LinkedHashMap<>();
        if (client) {
            // In this stub, client registration events are posted only after the attribute event,
            // and directly in this order. NeoForge fires these events itself during its loading
            // stages.
            screens.putAll(modBus.post(new RegisterMenuScreensEvent()).getScreens());
            colors.putAll(modBus.post(new RegisterColorHandlersEvent.Item()).getItemColors());
            EntityRenderersEvent.RegisterRenderers r = modBus.post(new EntityRenderersEvent.RegisterRenderers());
            renderers.putAll(r.getEntityRenderers());
            blockRenderers.putAll(r.getBlockEntityRenderers());
        }
        return new Loaded("neoforge", client, modId, screens, renderers, blockRenderers, colors,
                ReloadListenerRegistry.reload(PackType.SERVER_DATA), biomeModifierFeatures());
    }

    /** The placed features and steps of every neoforge:add_features file in {@code data/<ns>/neoforge/biome_modifier/}. */
    private static Map<ResourceLocation, GenerationStep.Decoration> biomeModifierFeatures() {
        Map<ResourceLocation, GenerationStep.Decoration> out = new LinkedHashMap<>();
        for (Resource file : new ResourceManager(PackType.SERVER_DATA).listResources("neoforge/biome_modifier", ".json").values()) {
            try (InputStream in = file.open()) {
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                if (!json.get("type").getAsString().equals("neoforge:add_features")) continue;
                JsonElement features = json.get("features");
                for (JsonElement f : features.isJsonArray() ? features.getAsJsonArray() : List.of(features)) {
                    out.put(ResourceLocation.parse(f.getAsString()),
                            GenerationStep.Decoration.valueOf(json.get("step").getAsString().toUpperCase(Locale.ROOT)));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return out;
    }

    private static Loaded loadFabric(boolean client) throws ReflectiveOperationException {
        Path root = modRoot("fabric.mod.json");
        JsonObject json = JsonParser.parseString(read(root.resolve("fabric.mod.json"))).getAsJsonObject();
        JsonObject entrypoints = json.getAsJsonObject("entrypoints");
        // Only the main entrypoints are run on a server, and these run before the client ones, as
        // Fabric does. Here each one is built with a public no-argument constructor.
        for (String name : entryNames(entrypoints, "main")) {
            ((ModInitializer) Class.forName(name).getConstructor().newInstance()).onInitialize();
        }
        if (client) {
            for (String name : entryNames(entrypoints, "client")) {
                ((ClientModInitializer) Class.forName(name).getConstructor().newInstance()).onInitializeClient();
            }
        }
        FabricDefaultAttributeRegistry.REGISTERED.forEach(DefaultAttributes::put);
        Map<ResourceLocation, GenerationStep.Decoration> features = new LinkedHashMap<>();
        BiomeModifications.FEATURES.forEach(f -> features.put(f.key().location(), f.step()));
        return new Loaded("fabric", client, json.get("id").getAsString(),
                new LinkedHashMap<>(MenuRegistry.SCREEN_FACTORIES), new LinkedHashMap<>(EntityRendererRegistry.RENDERERS),
                new LinkedHashMap<>(BlockEntityRendererRegistry.RENDERERS), new LinkedHashMap<>(ColorProviderRegistry.ITEM_COLORS),
                ReloadListenerRegistry.reload(PackType.SERVER_DATA), features);
    }

    private static List<String> entryNames(JsonObject entrypoints, String kind) {
        List<String> out = new ArrayList<>();
        if (entrypoints.has(kind)) {
            for (JsonElement e : entrypoints.getAsJsonArray(kind)) {
                // For the object form of an entrypoint, only its value is read and its adapter is
                // ignored. Fabric uses the adapter to choose the language adapter that builds the
                // entrypoint, so here a value is always taken as a Java class name.
                out.add(e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString());
            }
        }
        return out;
    }

    /** The class-path folder that holds the mod's metadata file. */
    private static Path modRoot(String metadata) {
        URL url = Host.class.getClassLoader().getResource(metadata);
        if (url == null) {
            throw new IllegalStateException("no " + metadata + " on the class path");
        }
        try {
            Path file = Path.of(url.toURI());
            return file.getParent().resolve(metadata.contains("/") ? ".." : ".").normalize();
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Every class of the mod's class-path folder, loaded without being initialised. */
    private static List<Class<?>> classesUnder(Path root) throws ClassNotFoundException {
        List<Class<?>> out = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(p).toString().replace('/', '.').replace('\\', '.');
                out.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, Host.class.getClassLoader()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out;
    }

    private static String read(Path file) {
        try (InputStream in = Files.newInputStream(file)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void print(Loaded l) {
        String ns = l.modId + ":";
        System.out.println("Loaded " + l.modId + " as " + l.loader + (l.client ? " client" : " server"));
        section("blocks", BuiltInRegistries.BLOCK, ns);
        section("block entity types", BuiltInRegistries.BLOCK_ENTITY_TYPE, ns);
        section("items", BuiltInRegistries.ITEM, ns);
        System.out.println("entity types:");
        BuiltInRegistries.ENTITY_TYPE.entrySet().stream().filter(e -> e.getKey().toString().startsWith(ns)).forEach(e ->
                System.out.println("  " + e.getKey() + (DefaultAttributes.hasSupplier(e.getValue()) ? " [attributes]" : " [NO ATTRIBUTES]")
                        + (l.client ? (l.entityRenderers.containsKey(e.getValue()) ? " [renderer]" : " [NO RENDERER]") : "")));
        System.out.println("menus:");
        BuiltInRegistries.MENU.entrySet().stream().filter(e -> e.getKey().toString().startsWith(ns)).forEach(e ->
                System.out.println("  " + e.getKey() + (l.client ? (l.screens.containsKey(e.getValue()) ? " [screen]" : " [NO SCREEN]") : "")));
        System.out.println("creative tabs:");
        for (Map.Entry<ResourceLocation, CreativeModeTab> e : BuiltInRegistries.CREATIVE_MODE_TAB.entrySet()) {
            System.out.println("  " + e.getKey() + " (" + e.getValue().getDisplayItems().size() + " stacks)");
        }
        section("data components", BuiltInRegistries.DATA_COMPONENT_TYPE, ns);
        section("loot functions", BuiltInRegistries.LOOT_FUNCTION_TYPE, ns);
        System.out.println("reload listeners: " + l.reloadListeners);
        l.biomeFeatures.forEach((id, step) -> {
            boolean present = Host.class.getClassLoader().getResource(
                    "data/" + id.getNamespace() + "/worldgen/placed_feature/" + id.getPath() + ".json") != null;
            System.out.println("biome feature: " + id + " at " + step + (present ? "" : " [MISSING DATA]"));
        });
        if (l.client) {
            System.out.println("item colours: " + l.itemColors.keySet());
            System.out.println("block entity renderers: " + l.blockEntityRenderers.keySet().stream()
                    .map(t -> BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey((net.minecraft.world.level.block.entity.BlockEntityType<?>) t)).toList());
        }
    }

    private static void section(String title, Registry<?> registry, String ns) {
        List<String> ids = registry.keySet().stream().map(ResourceLocation::toString).filter(s -> s.startsWith(ns)).toList();
        System.out.println(title + " (" + ids.size() + "): " + String.join(", ", ids));
    }
}
