// Stand-in for the flags library (BorealisFlags): only what the mod calls.
package ru.nikitavov.starngelib.api.config;

/** Stand-in for the flags library: a flag is the Java system property "<id>.<name>" when set, else its default. */
public class BorealisFlags {
    private final String id;

    private BorealisFlags(String id) {
        this.id = id;
    }

    public static BorealisFlags of(String id) {
        return new BorealisFlags(id);
    }

    public BoolFlag registerBool(String name, boolean defaultValue, String comment) {
        String value = System.getProperty(id + "." + name);
        return new BoolFlag(value == null ? defaultValue : Boolean.parseBoolean(value));
    }

    public static class BoolFlag {
        private final boolean value;

        BoolFlag(boolean value) {
            this.value = value;
        }

        public boolean get() {
            return value;
        }
    }
}
