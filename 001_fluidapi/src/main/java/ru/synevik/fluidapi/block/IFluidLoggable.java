package ru.synevik.fluidapi.block;

/**
 * BlockMixin checks only this interface before setting both properties on the default state.
 */
public interface IFluidLoggable {
    // Marker for blocks whose default state gets the fluid_logged and waterlogged properties
}
