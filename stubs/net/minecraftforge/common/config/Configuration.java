// Stand-in for Forge's Configuration: the .cfg text format (categories in braces, typed "X:key=value" lines,
// lists in < >, # comments). A missing key gets its default and is written; numbers are held to [min, max].
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes a single flat level of categories. Unlike Forge, a key's comment gets no range
 * or default text appended. A value that fails to parse is rewritten to the default and marks the
 * file changed, where Forge only returns the default.
 */
public class Configuration {
    private final File file;
    private final Map<String, Map<String, Property>> categories = new LinkedHashMap<>();
    private boolean changed;

    public Configuration(File file) { this.file = file; }

    /** Reads the file, if there is one; every category and key in it is kept for the next save. */
    public void load() {
        categories.clear();
        // Unlike Forge, no empty file or parent folder is created when the file is absent.
        if (!file.exists()) return;
        List<String> lines;
        try {
            lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException("Cannot read " + file, e);
        }
        Map<String, Property> category = null;
        Property list = null;
        List<String> comment = new ArrayList<>();
        for (String raw : lines) {
            String line = raw.trim();
            if (list != null) {
                if (line.equals(">")) list = null;
                else if (!line.isEmpty()) list.values.add(line);
            } else if (line.startsWith("#")) {
                comment.add(line.substring(1).trim());
            } else if (line.endsWith("{")) {
                // A category name containing dots stays one flat category here, while Forge nests
                // it under a parent category.
                category = categories.computeIfAbsent(line.substring(0, line.length() - 1).trim(), k -> new LinkedHashMap<>());
                comment.clear();
            } else if (line.equals("}")) {
                category = null;
            } else if (category != null && line.length() > 2 && line.charAt(1) == ':') {
                Property prop = new Property(line.charAt(0), String.join("\n", comment));
                comment.clear();
                String rest = line.substring(2);
                if (rest.endsWith("<")) {
                    list = prop;
                    prop.list = true;
                    category.put(rest.substring(0, rest.length() - 1).trim(), prop);
                } else if (rest.contains("=")) {
                    prop.values.add(rest.substring(rest.indexOf('=') + 1));
                    category.put(rest.substring(0, rest.indexOf('=')).trim(), prop);
                }
            }
        }
    }

    public boolean hasChanged() { return changed; }

    public String getString(String name, String category, String defaultValue, String comment) {
        return get(name, category, 'S', false, comment, defaultValue).values.get(0);
    }

    public String[] getStringList(String name, String category, String[] defaultValues, String comment) {
        Property prop = get(name, category, 'S', true, comment, defaultValues);
        return prop.values.toArray(new String[0]);
    }

    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        Property prop = get(name, category, 'B', false, comment, Boolean.toString(defaultValue));
        String value = prop.values.get(0).trim();
        if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false")) return Boolean.parseBoolean(value);
        prop.reset(Boolean.toString(defaultValue));
        return defaultValue;
    }

    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
        Property prop = get(name, category, 'I', false, comment, Integer.toString(defaultValue));
        try {
            return Math.max(minValue, Math.min(maxValue, Integer.parseInt(prop.values.get(0).trim())));
        } catch (NumberFormatException e) {
            prop.reset(Integer.toString(defaultValue));
            return defaultValue;
        }
    }

    public float getFloat(String name, String category, float defaultValue, float minValue, float maxValue, String comment) {
        Property prop = get(name, category, 'F', false, comment, Float.toString(defaultValue));
        try {
            float value = Float.parseFloat(prop.values.get(0).trim());
            if (Float.isNaN(value)) throw new NumberFormatException();
            return Math.max(minValue, Math.min(maxValue, value));
        } catch (NumberFormatException e) {
            prop.reset(Float.toString(defaultValue));
            return defaultValue;
        }
    }

    private Property get(String name, String category, char type, boolean list, String comment, String... defaults) {
        Map<String, Property> props = categories.computeIfAbsent(category, k -> new LinkedHashMap<>());
        Property prop = props.get(name);
        if (prop == null) {
            prop = new Property(type, comment);
            prop.values.addAll(Arrays.asList(defaults));
            props.put(name, prop);
            changed = true;
        }
        prop.comment = comment;
        prop.list = list;
        return prop;
    }

    public void save() {
        StringBuilder out = new StringBuilder("# Configuration file\n");
        categories.forEach((category, props) -> {
            out.append('\n').append(category).append(" {\n");
            props.forEach((name, prop) -> {
                if (!prop.comment.isEmpty()) {
                    for (String line : prop.comment.split("\n")) out.append("    # ").append(line).append('\n');
                }
                out.append("    ").append(prop.type).append(':').append(name);
                if (prop.list) {
                    out.append(" <\n");
                    for (String value : prop.values) out.append("        ").append(value).append('\n');
                    out.append("     >\n\n");
                } else {
                    out.append('=').append(prop.values.isEmpty() ? "" : prop.values.get(0)).append("\n\n");
                }
            });
            out.append("}\n");
        });
        try {
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException("Cannot write " + file, e);
        }
        changed = false;
    }

    private final class Property {
        private final char type;
        private final List<String> values = new ArrayList<>();
        private String comment;
        private boolean list;

        Property(char type, String comment) {
            this.type = type;
            this.comment = comment;
        }

        void reset(String value) {
            values.clear();
            values.add(value);
            changed = true;
        }
    }
}
