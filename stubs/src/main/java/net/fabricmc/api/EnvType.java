// Stand-in of Fabric Loader for running fluidapi: the sides a class may be meant for.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
