// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraftforge.common.config;

public class Property {
    private final String name;
    private final char type;
    private String value;
    private String comment;

    public Property(String name, char type, String value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    char type() {
        return type;
    }

    public String getString() {
        return value;
    }

    /**
     * Unlike Forge, records no change.
     */
    public void set(String value) {
        this.value = value;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public boolean isIntValue() {
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * A non-integer value gives 0 here; Forge falls back to the property's default value.
     */
    public int getInt() {
        return getInt(0);
    }

    public int getInt(int defaultValue) {
        return isIntValue() ? Integer.parseInt(value) : defaultValue;
    }
}
