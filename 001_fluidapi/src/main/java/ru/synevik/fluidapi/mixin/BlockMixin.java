/*
 * Gives each class_2248 that implements IFluidLoggable a default state with fluid_logged set to
 * EMPTY and class_2741.field_12508 set to false. It does this by rewriting the state through the
 * shadowed method_9564 and method_9590 at the end of the constructor. The rewrite assumes the
 * block's state definition already has both properties, as BrewingStandMixin adds them in
 * method_9515.
 */
package ru.synevik.fluidapi.mixin;

import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.synevik.fluidapi.block.BlockProperties;
import ru.synevik.fluidapi.block.IFluidLoggable;
import ru.synevik.fluidapi.block.LoggableFluidsEnum;

@Mixin(class_2248.class)
public abstract class BlockMixin extends class_4970 {
    public BlockMixin(class_4970.class_2251 settings) {
        super(settings);
    }

    /**
     * Runs at TAIL, after the constructor's own work, so the default state it rewrites is the one
     * that work left behind.
     */
    @Inject(at = @At("TAIL"), method = "<init>")
    public void init(class_4970.class_2251 settings, CallbackInfo ci) {
        if (this instanceof IFluidLoggable) this.method_9590(this.method_9564().method_11657(BlockProperties.fluidLogged, LoggableFluidsEnum.EMPTY).method_11657(class_2741.field_12508, false));
    }

    @Shadow
    protected abstract void method_9590(class_2680 state);

    @Shadow
    public abstract class_2680 method_9564();
}
