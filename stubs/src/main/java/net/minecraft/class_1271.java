// Stand-in of Minecraft 1.17 for running fluidapi: what using an item gave, and how it went.
package net.minecraft;

public class class_1271<T> {
    private final Result result;
    private final T value;

    private class_1271(Result result, T value) {
        this.result = result;
        this.value = value;
    }

    public static <T> class_1271<T> method_22430(T value) {
        return new class_1271<>(Result.PASS, value);
    }

    public static <T> class_1271<T> method_22431(T value) {
        return new class_1271<>(Result.FAIL, value);
    }

    /** A success; on the server side (swingHand false) it is a consume. */
    public static <T> class_1271<T> method_29237(T value, boolean swingHand) {
        return new class_1271<>(swingHand ? Result.SUCCESS : Result.CONSUME, value);
    }

    public Result getResult() {
        return result;
    }

    public T getValue() {
        return value;
    }

    public enum Result {
        SUCCESS, CONSUME, PASS, FAIL
    }
}
