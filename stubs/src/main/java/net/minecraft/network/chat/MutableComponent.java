// Stand-in for Minecraft 1.21.1's MutableComponent: only what InGen Genes calls (stubs/, see README).
package net.minecraft.network.chat;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ResourceManager;

/** A component with its styles and appended siblings. */
public class MutableComponent implements Component {
    /** A {@code %s}, {@code %n$s} or {@code %%} in a translation. */
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([s%])");
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private final Set<ChatFormatting> styles = EnumSet.noneOf(ChatFormatting.class);

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        styles.addAll(List.of(formats));
        return this;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent append(String literal) {
        return append(Component.literal(literal));
    }

    /**
     * The plain text. A translatable part reads as its pattern from the lang files, {@code %s} taking the
     * arguments in order and {@code %n$s} the n-th; a key no lang file has reads as the bare key.
     */
    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder();
        String pattern = key == null ? null : Lang.EN_US.get(key);
        if (pattern == null) {
            sb.append(key == null ? text : key);
        } else {
            Matcher m = FORMAT.matcher(pattern);
            int next = 0;
            while (m.find()) {
                Object arg = m.group(2).equals("%") ? "%" : args[m.group(1) == null ? next++ : Integer.parseInt(m.group(1)) - 1];
                m.appendReplacement(sb, Matcher.quoteReplacement(arg instanceof Component c ? c.getString() : String.valueOf(arg)));
            }
            m.appendTail(sb);
        }
        for (Component sibling : siblings) {
            sb.append(sibling.getString());
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return getString();
    }

    /** Every {@code assets/<ns>/lang/en_us.json} on the class path, read on first use. */
    private static final class Lang {
        static final Map<String, String> EN_US = new HashMap<>();

        static {
            new ResourceManager(PackType.CLIENT_RESOURCES).listResources("lang", "/en_us.json").values().forEach(r -> {
                try (Reader in = new InputStreamReader(r.open(), StandardCharsets.UTF_8)) {
                    JsonParser.parseReader(in).getAsJsonObject().entrySet().forEach(e -> EN_US.put(e.getKey(), e.getValue().getAsString()));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
        }
    }
}
