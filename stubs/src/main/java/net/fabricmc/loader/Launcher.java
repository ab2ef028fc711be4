// Stand-in of Fabric Loader for running fluidapi: reads every fabric.mod.json on the class path, sets
// up Mixin with the mods' mixin configs, runs the "main" then the "client" entrypoints, then the game
// main class named by the first argument (by default the example session).
package net.fabricmc.loader;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public class Launcher {
    public static final String DEFAULT_MAIN = "net.minecraft.ExampleSession";
    private static boolean booted;

    public static void main(String[] args) throws Exception {
        boot();
        String main = args.length > 0 ? args[0] : DEFAULT_MAIN;
        String[] rest = args.length > 0 ? Arrays.copyOfRange(args, 1, args.length) : args;
        Class.forName(main, true, ClassLoader.getSystemClassLoader()).getMethod("main", String[].class).invoke(null, (Object) rest);
    }

    /** Loads the mods once; the class loader calls it before it defines the first game or mod class. */
    public static synchronized void boot() {
        if (booted) {
            return;
        }
        booted = true;
        if (!(ClassLoader.getSystemClassLoader() instanceof MixinClassLoader)) {
            throw new IllegalStateException("Start the JVM with -Djava.system.class.loader=" + MixinClassLoader.class.getName());
        }
        try {
            List<JsonObject> mods = readMods();
            MixinBootstrap.init();
            for (JsonObject mod : mods) {
                // Each mixins entry is read with getAsString; Fabric Loader also accepts an object
                // giving the config and its side, which makes this stub throw.
                for (String config : strings(mod, "mixins")) {
                    Mixins.addConfiguration(config);
                }
            }
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            for (JsonObject mod : mods) {
                System.out.println("[loader] loaded mod " + mod.get("id").getAsString());
            }
            for (JsonObject mod : mods) {
                for (String entrypoint : entrypoints(mod, "main")) {
                    ((ModInitializer) newInstance(entrypoint)).onInitialize();
                }
            }
            for (JsonObject mod : mods) {
                // Client entrypoints run after the main ones on every run. Fabric Loader runs them
                // only on a client and runs server entrypoints on a server, which this stub never
                // does.
                for (String entrypoint : entrypoints(mod, "client")) {
                    ((ClientModInitializer) newInstance(entrypoint)).onInitializeClient();
                }
            }
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("Could not load the mods", e);
        }
    }

    private static List<JsonObject> readMods() throws IOException {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(new JsonParser().parse(reader).getAsJsonObject());
            }
        }
        return mods;
    }

    private static List<String> entrypoints(JsonObject mod, String name) {
        return mod.has("entrypoints") ? strings(mod.getAsJsonObject("entrypoints"), name) : List.of();
    }

    private static List<String> strings(JsonObject object, String name) {
        List<String> values = new ArrayList<>();
        if (object.has(name)) {
            for (JsonElement element : object.getAsJsonArray(name)) {
                values.add(element.getAsString());
            }
        }
        return values;
    }

    private static Object newInstance(String className) throws ReflectiveOperationException {
        // Only a class with a no-argument constructor works here; Fabric Loader also accepts
        // Class::member references.
        return Class.forName(className, true, ClassLoader.getSystemClassLoader()).getDeclaredConstructor().newInstance();
    }
}
