/*
 * Replaces class_1755's use (method_7836) and method_7731 by cancelling both at HEAD and answering
 * with useBucket and emptyBucket. useBucket ray-traces from the player. When field_7905 is
 * class_3612.field_15906, it drains a class_2263 block through method_9700. Otherwise it picks a
 * target position and calls method_7731, which the second injection routes to emptyBucket.
 * emptyBucket either hands the fluid to a class_2402 through method_10310 and method_10311, or
 * sets the fluid's own block state at the target.
 */
package ru.synevik.fluidapi.mixin;

import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_174;
import net.minecraft.class_1755;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2263;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_2402;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_3486;
import net.minecraft.class_3609;
import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.minecraft.class_3614;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5328;
import net.minecraft.class_5712;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1755.class)
public abstract class BucketItemMixin extends class_1792 {
    /**
     * The bucket's fluid, read by both paths; whether it equals class_3612.field_15906 decides
     * between draining and placing.
     */
    @Shadow
    private class_3611 field_7905;

    private static Logger logger = LogManager.getLogger();

    public BucketItemMixin(class_1792.class_1793 settings) {
        super(settings);
    }

    @Shadow
    protected abstract void method_7727(@Nullable class_1657 player, class_1936 world, class_2338 pos);

    /**
     * Cancelling at HEAD means the original body never runs; useBucket's result is always returned.
     */
    @Inject(at = @At("HEAD"), method = "method_7836", cancellable = true)
    public void use(class_1937 worldIn, class_1657 playerIn, class_1268 handIn, CallbackInfoReturnable<class_1271<class_1799>> cir) {
        cir.setReturnValue(useBucket(worldIn, playerIn, handIn));
        cir.cancel();
    }

    @Shadow
    public abstract boolean method_7731(@Nullable class_1657 player, class_1937 worldIn, class_2338 pos, @Nullable class_3965 result);

    /**
     * Calls to the shadowed method_7731, including the one in useBucket, land here and are answered
     * by emptyBucket.
     */
    @Inject(at = @At("HEAD"), method = "method_7731", cancellable = true)
    public void emptyContents(class_1657 player, class_1937 worldIn, class_2338 posIn, @Nullable class_3965 blockHitResult, CallbackInfoReturnable<Boolean> cir) {
        cir.setReturnValue(emptyBucket(player, worldIn, posIn, blockHitResult));
        cir.cancel();
    }

    /**
     * Returns false at once unless field_7905 is a class_3609, because the class_2402 branch below
     * casts it to that type.
     */
    public boolean emptyBucket(@Nullable class_1657 player, class_1937 worldIn, class_2338 posIn, @Nullable class_3965 blockHitResult) {
        if (!(this.field_7905 instanceof class_3609)) {
            return false;
        } else {
            class_2680 blockState = worldIn.method_8320(posIn);
            class_2248 block = blockState.method_26204();
            class_3614 material = blockState.method_26207();

            boolean canBeReplaced = blockState.method_26188(this.field_7905);
            // canPlace holds when the target is method_26215, is replaceable by this fluid, or is a
            // class_2402 that accepts it through method_10310.
            boolean canPlace = blockState.method_26215() || canBeReplaced || block instanceof class_2402 && ((class_2402)block).method_10310(worldIn, posIn, blockState, this.field_7905);
            if (!canPlace) {
                // When the target can't take the fluid, tries once more at the block next to the
                // hit face. The retry passes null for blockHitResult, so it cannot recurse again,
                // and a null hit result here simply gives false.
                return blockHitResult != null && this.emptyBucket(player, worldIn, blockHitResult.method_17777().method_10093(blockHitResult.method_17780()), null);
            } else if (worldIn.method_8597().method_27999() && this.field_7905.method_15791(class_3486.field_15517)) {
                int i = posIn.method_10263();
                int j = posIn.method_10264();
                int k = posIn.method_10260();
                // Pitch is 2.6 plus a spread: the difference of two nextFloat values lies in (-1,
                // 1), and times 0.8 gives a pitch between 1.8 and 3.4.
                worldIn.method_8396(player, posIn, class_3417.field_15102, class_3419.field_15245, 0.5F, 2.6F + (worldIn.field_9229.nextFloat() - worldIn.field_9229.nextFloat()) * 0.8F);

                for(int l = 0; l < 8; ++l) {
                    // Each particle gets a random offset inside the target block's unit cube and
                    // zero velocity.
                    worldIn.method_8406(class_2398.field_11237, i + Math.random(), j + Math.random(), k + Math.random(), 0.0D, 0.0D, 0.0D);
                }

                return true;
            } else {
                // A class_2402 that accepts the fluid receives its method_15729(false) state
                // through method_10311, the boolean result of that call is not checked, and
                // method_7727 then runs before returning true.
                if (block instanceof class_2402 && ((class_2402) blockState.method_26204()).method_10310(worldIn, posIn, blockState, this.field_7905)) {
                    ((class_2402) block).method_10311(worldIn, posIn, blockState, ((class_3609) this.field_7905).method_15729(false));
                    this.method_7727(player, worldIn, posIn);
                    return true;
                } else {
                    // On the server, a replaceable target whose material fails method_15797 is
                    // broken with method_22352(posIn, true) before the fluid block is set.
                    if (!worldIn.field_9236 && canBeReplaced && !material.method_15797()) {
                        worldIn.method_22352(posIn, true);
                    }

                    // Success means method_8652 with flags 11 changed the block, or it didn't but
                    // the old fluid state's method_15771 holds; only when both fail is false
                    // returned and method_7727 skipped.
                    if (!worldIn.method_8652(posIn, this.field_7905.method_15785().method_15759(), 11) && !blockState.method_26227().method_15771()) {
                        return false;
                    } else {
                        this.method_7727(player, worldIn, posIn);
                        return true;
                    }
                }
            }
        }
    }

    /**
     * Ray-traces with method_7872, using field_1345 for an empty bucket and field_1348 otherwise.
     * Only a class_239.class_240.field_1332 hit goes further; a field_1333 result or any other
     * type passes with the unchanged stack through method_22430.
     */
    public class_1271<class_1799> useBucket(class_1937 worldIn, class_1657 playerIn, class_1268 handIn) {
        class_1799 itemStack = playerIn.method_5998(handIn);
        class_3965 blockHitResult = method_7872(worldIn, playerIn, field_7905 == class_3612.field_15906 ? class_3959.class_242.field_1345 : class_3959.class_242.field_1348);

        if (blockHitResult.method_17783() == class_239.class_240.field_1333) {
            return class_1271.method_22430(itemStack);
        } else if (blockHitResult.method_17783() != class_239.class_240.field_1332) {
            return class_1271.method_22430(itemStack);
        } else {
            class_2338 blockPos = blockHitResult.method_17777();
            class_2350 direction = blockHitResult.method_17780();
            class_2338 neighbourPos = blockPos.method_10093(direction);

            // Both method_8505 on the hit block and method_7343 on its neighbour must hold;
            // otherwise the result is method_22431 with the unchanged stack.
            if (worldIn.method_8505(playerIn, blockPos) && playerIn.method_7343(neighbourPos, direction, itemStack)) {
                if (field_7905 == class_3612.field_15906) {
                    class_2680 blockState = worldIn.method_8320(blockPos);
                    // Only class_2263 blocks drain. A non-empty drained stack records the stat,
                    // plays method_32351's sound if present, emits class_5712.field_28167 and
                    // swaps the held stack through class_5328.method_30012. An empty stack or a
                    // block of another kind gives method_22431.
                    if (blockState.method_26204() instanceof class_2263) {
                        class_2263 fluidDrainable = (class_2263)blockState.method_26204();
                        class_1799 drainedStack = fluidDrainable.method_9700(worldIn, blockPos, blockState);
                        if (!drainedStack.method_7960()) {
                            playerIn.method_7259(class_3468.field_15372.method_14956(this));
                            Optional<class_3414> optional = fluidDrainable.method_32351();
                            optional.ifPresent((soundEvent) -> playerIn.method_5783(soundEvent, 1.0F, 1.0F));
                            worldIn.method_32888(playerIn, class_5712.field_28167, blockPos);
                            class_1799 exchangedStack = class_5328.method_30012(itemStack, playerIn, drainedStack);
                            // The trigger runs only when field_9236 is false, so the class_3222
                            // cast is made only on that side.
                            if (!worldIn.field_9236) {
                                class_174.field_1208.method_8932((class_3222)playerIn, drainedStack);
                            }

                            return class_1271.method_29237(exchangedStack, worldIn.method_8608());
                        }
                    }

                    return class_1271.method_22431(itemStack);
                } else {
                    class_2680 blockState = worldIn.method_8320(blockPos);
                    // A class_2402 hit block that accepts the fluid is filled in place; otherwise
                    // the target is the neighbour on the hit face. emptyBucket repeats the
                    // method_10310 check at targetPos and, if it fails there, retries at the
                    // neighbour itself.
                    class_2338 targetPos = blockState.method_26204() instanceof class_2402 && ((class_2402) blockState.method_26204()).method_10310(worldIn, blockPos, blockState, this.field_7905) ? blockPos : neighbourPos;
                    // This goes through the method_7731 injection, so emptyBucket does the
                    // placing.
                    if (this.method_7731(playerIn, worldIn, targetPos, blockHitResult)) {
                        // On success, method_7728 runs at targetPos and, for class_3222 players,
                        // the class_174.field_1191 trigger fires; the returned stack comes from
                        // class_1755.method_7732.
                        this.method_7728(playerIn, worldIn, itemStack, targetPos);
                        if (playerIn instanceof class_3222) {
                            class_174.field_1191.method_9087((class_3222)playerIn, targetPos, itemStack);
                        }

                        playerIn.method_7259(class_3468.field_15372.method_14956(this));
                        return class_1271.method_29237(class_1755.method_7732(itemStack, playerIn), worldIn.method_8608());
                    } else {
                        return class_1271.method_22431(itemStack);
                    }
                }
            } else {
                return class_1271.method_22431(itemStack);
            }
        }
    }

    @Shadow
    public abstract void method_7728(@Nullable class_1657 player, class_1937 worldIn, class_1799 stack, class_2338 pos);
}
