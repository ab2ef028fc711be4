// Stand-in of Fabric Loader for running fluidapi: the class loader of the game and the mods. It is
// the JVM's system class loader (-Djava.system.class.loader), so that the launcher and the tests
// see the same classes. Every class outside the JDK, the libraries and the loader itself is defined
// here, through Mixin's transformer, so that the mods' mixins change the game's classes.
package net.fabricmc.loader;

import java.io.IOException;
import java.io.InputStream;

public class MixinClassLoader extends ClassLoader {
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
            "org.objectweb.asm.", "com.google.", "org.apache.", "org.jetbrains.", "org.junit.", "org.opentest4j.",
            "org.apiguardian.", "net.fabricmc.api.", "net.fabricmc.loader."};

    public MixinClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : PARENT_FIRST) {
            if (name.startsWith(prefix)) {
                return super.loadClass(name, resolve);
            }
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                Launcher.boot();
                byte[] bytes;
                try {
                    bytes = readClass(name);
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                if (MixinService.transformer != null) {
                    bytes = MixinService.transformer.transformClassBytes(name, name, bytes);
                }
                loaded = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) {
                resolveClass(loaded);
            }
            return loaded;
        }
    }

    static byte[] readClass(String name) throws ClassNotFoundException, IOException {
        try (InputStream in = ClassLoader.getSystemResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            return in.readAllBytes();
        }
    }
}
