// Stand-in for Bukkit 1.8.8's YAML file configuration, through SnakeYAML: dotted paths are nested sections,
// defaults answer for what the file lacks, and copyDefaults(true) writes them into the file on save.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final File file;
    private final Map<String, Object> root = new LinkedHashMap<String, Object>();
    private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
    private final Options options = new Options();

    /** Reads the file, when there is one. */
    @SuppressWarnings("unchecked")
    public FileConfiguration(File file) {
        this.file = file;
        if (file.isFile()) {
            try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
                Map<String, Object> loaded = new Yaml().load(in);
                if (loaded != null) {
                    root.putAll(loaded);
                }
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
    }

    public Options options() {
        return options;
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    /**
     * A path naming a section gives the raw nested Map here. Defaults match only their whole
     * dotted path, so a section made up only of defaults gives null; Bukkit returns a
     * ConfigurationSection in both cases.
     */
    @SuppressWarnings("unchecked")
    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
        }
        return value != null ? value : defaults.get(path);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    @SuppressWarnings("unchecked")
    public void save() throws IOException {
        if (options.copyDefaults) {
            for (Map.Entry<String, Object> d : defaults.entrySet()) {
                Map<String, Object> section = root;
                String[] keys = d.getKey().split("\\.");
                for (int i = 0; i < keys.length - 1; i++) {
                    if (!(section.get(keys[i]) instanceof Map)) {
                        section.put(keys[i], new LinkedHashMap<String, Object>());
                    }
                    section = (Map<String, Object>) section.get(keys[i]);
                }
                if (section.get(keys[keys.length - 1]) == null) {
                    section.put(keys[keys.length - 1], d.getValue());
                }
            }
        }
        DumperOptions dump = new DumperOptions();
        dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        String header = options.header == null ? "" : "# " + options.header.replace("\n", "\n# ") + "\n";
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), (header + new Yaml(dump).dump(root)).getBytes(StandardCharsets.UTF_8));
    }

    public class Options {

        private String header;
        private boolean copyDefaults;

        public Options header(String header) {
            this.header = header;
            return this;
        }

        public Options copyDefaults(boolean copyDefaults) {
            this.copyDefaults = copyDefaults;
            return this;
        }
    }
}
