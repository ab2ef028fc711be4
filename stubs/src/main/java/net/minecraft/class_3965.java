// Stand-in of Minecraft 1.17 for running fluidapi: a raycast's result at a block: the block and the face hit.
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_239.class_240 type;
    private final class_2350 side;
    private final class_2338 pos;

    public class_3965(class_239.class_240 type, class_2350 side, class_2338 pos) {
        this.type = type;
        this.side = side;
        this.pos = pos;
    }

    @Override
    public class_239.class_240 method_17783() {
        return type;
    }

    public class_2338 method_17777() {
        return pos;
    }

    public class_2350 method_17780() {
        return side;
    }
}
