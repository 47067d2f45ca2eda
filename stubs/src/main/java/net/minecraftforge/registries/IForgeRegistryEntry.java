// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

/**
 * Setting a registry name twice simply replaces it in this stub, unlike Forge, which throws
 * IllegalStateException.
 */
public interface IForgeRegistryEntry<V> {
    V setRegistryName(ResourceLocation name);

    ResourceLocation getRegistryName();

    @SuppressWarnings("unchecked")
    abstract class Impl<T extends IForgeRegistryEntry<T>> implements IForgeRegistryEntry<T> {
        private ResourceLocation registryName;

        @Override
        public final T setRegistryName(ResourceLocation name) {
            this.registryName = name;
            return (T) this;
        }

        public final T setRegistryName(String name) {
            return setRegistryName(new ResourceLocation(name));
        }

        public final T setRegistryName(String namespace, String path) {
            return setRegistryName(new ResourceLocation(namespace, path));
        }

        @Override
        public final ResourceLocation getRegistryName() {
            return registryName;
        }
    }
}
