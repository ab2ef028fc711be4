/*
 * Adds a constant to an existing enum at run time. addEnum reads the current constants through
 * values() and builds the new one through the enum's own constructor with the next ordinal. It
 * then writes a copy one longer into the static $VALUES array and clears the two caches that Class
 * keeps, so later lookups are rebuilt from the new array. The method is synchronized, so two calls
 * cannot both copy the same old array and lose one of the constants.
 */
package ru.synevik.fluidapi.util;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.util.Arrays;

import sun.misc.Unsafe;

public class EnumUtil {
    /**
     * Taken from the private theUnsafe field, because plain reflection cannot write the final
     * static $VALUES field or the private fields of Class.
     */
    private static final Unsafe UNSAFE;

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            UNSAFE = (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Creates a constant of enumType through its own constructor (paramTypes and args after the
     * name and ordinal) and appends it, so values(), valueOf and getEnumConstants() all show it.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T extends Enum<?>> T addEnum(Class<T> enumType, String name, Class<?>[] paramTypes, Object... args) {
        try {
            T[] values = (T[]) enumType.getMethod("values").invoke(null);

            // An enum constructor takes the name and the ordinal before the parameters declared in
            // source, so paramTypes {int.class} looks up (String, int, int).
            Class<?>[] constructorTypes = new Class<?>[paramTypes.length + 2];
            constructorTypes[0] = String.class;
            constructorTypes[1] = int.class;
            System.arraycopy(paramTypes, 0, constructorTypes, 2, paramTypes.length);
            MethodHandle constructor = MethodHandles.privateLookupIn(enumType, MethodHandles.lookup())
                    .findConstructor(enumType, MethodType.methodType(void.class, constructorTypes));

            Object[] constructorArgs = new Object[args.length + 2];
            constructorArgs[0] = name;
            // The ordinal is the old length, so it equals the new constant's index: with 2
            // constants the added one gets ordinal 2 and sits at newValues[2].
            constructorArgs[1] = values.length;
            System.arraycopy(args, 0, constructorArgs, 2, args.length);
            T value = (T) constructor.invokeWithArguments(constructorArgs);

            T[] newValues = Arrays.copyOf(values, values.length + 1);
            newValues[values.length] = value;
            // values() hands out a copy of $VALUES, so replacing this array is what makes values()
            // list the new constant.
            Field valuesField = enumType.getDeclaredField("$VALUES");
            UNSAFE.putObjectVolatile(UNSAFE.staticFieldBase(valuesField), UNSAFE.staticFieldOffset(valuesField), newValues);

            // Class caches the constants for getEnumConstants() and valueOf: clear both caches.
            UNSAFE.putObjectVolatile(enumType, UNSAFE.objectFieldOffset(Class.class.getDeclaredField("enumConstants")), null);
            UNSAFE.putObjectVolatile(enumType, UNSAFE.objectFieldOffset(Class.class.getDeclaredField("enumConstantDirectory")), null);
            return value;
        } catch (Throwable e) {
            // Any failure, from a missing constructor to a wrong argument type, surfaces as one
            // IllegalStateException that names the constant and the enum.
            throw new IllegalStateException("Could not add " + name + " to " + enumType.getName(), e);
        }
    }
}
