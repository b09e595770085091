// Plain stand-in for NeoForge's ModConfigSpec: typed values kept in a night-config TOML file, corrected on load and reloaded when the file changes.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.InMemoryFormat;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.file.FileWatcher;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ModConfigSpec {
    private final ConfigSpec spec;
    private final List<ConfigValue<?>> values;
    private final Map<String, String> comments;
    private volatile CommentedFileConfig config;

    private ModConfigSpec(ConfigSpec spec, List<ConfigValue<?>> values, Map<String, String> comments) {
        this.spec = spec;
        this.values = values;
        this.comments = comments;
        values.forEach(value -> value.spec = this);
    }

    /**
     * In NeoForge, its config tracker loads, corrects and watches config files. Here the caller
     * must call load, and each change to the file reloads it through this same method.
     */
    public void load(Path file) {
        boolean first = config == null;
        CommentedFileConfig loaded = CommentedFileConfig.builder(file).preserveInsertionOrder().sync().build();
        loaded.load();
        boolean corrected = spec.correct(loaded) > 0;
        comments.forEach(loaded::setComment);
        config = loaded;
        if (first || corrected) {
            loaded.save();
        }
        if (first) {
            FileWatcher.defaultInstance().addWatch(file, () -> load(file));
        }
    }

    public void save() {
        config.save();
    }

    public List<ConfigValue<?>> getValues() {
        return values;
    }

    public static class Builder {
        private final ConfigSpec spec = new ConfigSpec(Config.of(LinkedHashMap::new, InMemoryFormat.withUniversalSupport()));
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<String, String> comments = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            spec.defineInRange(path, defaultValue, min, max);
            return add(new DoubleValue(path));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            spec.defineInRange(path, defaultValue, min, max);
            return add(new IntValue(path));
        }

        public BooleanValue define(String path, boolean defaultValue) {
            spec.define(path, defaultValue);
            return add(new BooleanValue(path));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            if (comment != null) {
                comments.put(value.getPath(), comment);
                comment = null;
            }
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(spec, values, comments);
        }
    }

    public static class ConfigValue<T> {
        private final String path;
        private ModConfigSpec spec;

        ConfigValue(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }

        /**
         * Reads the loaded file on each call with no check; NeoForge's ConfigValue caches the
         * value and throws IllegalStateException if it is read before the config is loaded.
         */
        public T get() {
            return spec.config.get(path);
        }

        public void set(T value) {
            spec.config.set(path, value);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path) {
            super(path);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path) {
            super(path);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path) {
            super(path);
        }
    }
}
