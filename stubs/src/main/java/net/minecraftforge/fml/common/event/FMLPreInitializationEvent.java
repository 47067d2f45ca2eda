// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraftforge.fml.common.event;

import java.io.File;

public class FMLPreInitializationEvent {
    private final File configDirectory;
    private final String modId;

    public FMLPreInitializationEvent(File configDirectory, String modId) {
        this.configDirectory = configDirectory;
        this.modId = modId;
    }

    public File getModConfigurationDirectory() {
        return configDirectory;
    }

    public File getSuggestedConfigurationFile() {
        return new File(configDirectory, modId + ".cfg");
    }
}
