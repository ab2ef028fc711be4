// Stand-in of Minecraft 1.17 for running fluidapi: a block whose fluid an empty bucket can take.
package net.minecraft;

import java.util.Optional;

public interface class_2263 {
    /** Takes the fluid out and returns the filled bucket, or an empty stack when nothing was taken. */
    class_1799 method_9700(class_1936 world, class_2338 pos, class_2680 state);

    Optional<class_3414> method_32351();
}
