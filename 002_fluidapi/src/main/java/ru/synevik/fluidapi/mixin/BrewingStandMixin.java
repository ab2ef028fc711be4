/*
 * Mixes fluid holding into BrewingStandBlock: the boolean field_208198_y slot takes only
 * Fluids.field_204546_a, and the fluidLogged slot takes one LoggableFluidsEnum fluid. The
 * constructor injection and fillStateContainer add both properties and default them to empty.
 * func_204510_a decides whether a fluid may enter, func_204509_a stores it, func_204508_a takes it
 * out and func_204507_t reports it, each checking field_208198_y before fluidLogged. func_196258_a
 * picks the starting slot from the fluid already at ctx's position, and func_196271_a hands held
 * fluids to func_205219_F_() before deferring to the parent.
 */
package ru.synevik.fluidapi.mixin;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.BrewingStandBlock;
import net.minecraft.block.IWaterLoggable;
import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.Fluids;
import net.minecraft.fluid.IFluidState;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.synevik.fluidapi.block.BlockProperties;
import ru.synevik.fluidapi.block.LoggableFluidsEnum;

@Mixin(BrewingStandBlock.class)
public abstract class BrewingStandMixin extends Block implements IWaterLoggable {

    public BrewingStandMixin(Properties properties) {
        super(properties);
    }

    /**
     * Runs at the constructor's tail, so this default, with field_208198_y false and fluidLogged
     * EMPTY, replaces any default set earlier in the constructor.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    public void init(Block.Properties properties, CallbackInfo ci) {
        this.func_180632_j(this.func_176223_P().func_206870_a(BlockStateProperties.field_208198_y, false).func_206870_a(BlockProperties.fluidLogged, LoggableFluidsEnum.EMPTY));
    }

    /**
     * Appended at TAIL so both properties join those the stand already registers; remap = false
     * keeps fillStateContainer as the literal target name.
     */
    @Inject(method = "fillStateContainer", at = @At("TAIL"), remap = false)
    protected void fillStateContainer(StateContainer.Builder<Block, BlockState> builder, CallbackInfo ci) {
        builder.func_206894_a(BlockStateProperties.field_208198_y).func_206894_a(BlockProperties.fluidLogged);
    }

    @Override
    @Nonnull
    public Fluid func_204508_a(@Nonnull IWorld worldIn, @Nonnull BlockPos pos, BlockState state) {
        LoggableFluidsEnum fluid = state.func_177229_b(BlockProperties.fluidLogged);
        // Only one slot is emptied per call, field_208198_y first; a fluidLogged constant whose
        // contains is empty yields Fluids.field_204541_a even though its slot is cleared.
        if (state.func_177229_b(BlockStateProperties.field_208198_y)) {
            worldIn.func_180501_a(pos, state.func_206870_a(BlockStateProperties.field_208198_y, false), 3);
            return Fluids.field_204546_a;
        } else if (fluid != LoggableFluidsEnum.EMPTY) {
            worldIn.func_180501_a(pos, state.func_206870_a(BlockProperties.fluidLogged, LoggableFluidsEnum.EMPTY), 3);
            return fluid.contains.isPresent() ? fluid.contains.get() : Fluids.field_204541_a;
        } else {
            return Fluids.field_204541_a;
        }
    }

    @Override
    public boolean func_204510_a(IBlockReader worldIn, BlockPos pos, BlockState state, Fluid fluid) {
        // canContainFluid is asked about func_176223_P(), the default state, rather than state;
        // when it refuses, only Fluids.field_204546_a into two free slots is accepted.
        if (!LoggableFluidsEnum.canContainFluid(this.func_176223_P(), fluid)) {
            return !state.func_177229_b(BlockStateProperties.field_208198_y) && fluid == Fluids.field_204546_a && state.func_177229_b(BlockProperties.fluidLogged) == LoggableFluidsEnum.EMPTY;
        }
        // Otherwise both slots must be free and hasFluid must list the fluid, so
        // Fluids.field_204546_a passes here only if some constant holds it.
        return state.func_177229_b(BlockProperties.fluidLogged) == LoggableFluidsEnum.EMPTY && !state.func_177229_b(BlockStateProperties.field_208198_y) && LoggableFluidsEnum.hasFluid(fluid);
    }

    @Override
    public boolean func_204509_a(IWorld worldIn, BlockPos pos, BlockState state, IFluidState fluid) {
        // Both slots must be free, so this method never adds a second fluid to a stand that
        // already holds one.
        if (state.func_177229_b(BlockProperties.fluidLogged) == LoggableFluidsEnum.EMPTY && !state.func_177229_b(BlockStateProperties.field_208198_y)) {
            if (fluid.func_206886_c() == Fluids.field_204546_a) {
                // Fluids.field_204546_a goes to field_208198_y without consulting the enum; the
                // writes happen only when func_201670_d() is false, yet true is returned either
                // way.
                if (!worldIn.func_201670_d()) {
                    worldIn.func_180501_a(pos, state.func_206870_a(BlockStateProperties.field_208198_y, true), 3);
                    worldIn.func_205219_F_().func_205360_a(pos, fluid.func_206886_c(), fluid.func_206886_c().func_205569_a(worldIn));
                }
                return true;
            }
            if (!LoggableFluidsEnum.canContainFluid(this.func_176223_P(), fluid.func_206886_c()))
                return false;
            // An unlisted fluid gives EMPTY here and falls through to false, so nothing is written
            // for it.
            LoggableFluidsEnum fluidLogged = LoggableFluidsEnum.getByFluid(fluid.func_206886_c());
            if (fluidLogged != LoggableFluidsEnum.EMPTY) {
                if (!worldIn.func_201670_d()) {
                    worldIn.func_180501_a(pos, state.func_206870_a(BlockProperties.fluidLogged, fluidLogged), 3);
                    worldIn.func_205219_F_().func_205360_a(pos, fluid.func_206886_c(), fluid.func_206886_c().func_205569_a(worldIn));
                }
                return true;
            }
        }
        return false;
    }

    @Nullable
    @Override
    public BlockState func_196258_a(BlockItemUseContext ctx) {
        // Fluids.field_204546_a at the position gives the plain default state with field_208198_y
        // true; any other fluid, none included, keeps super's state and sets fluidLogged from
        // getByFluid, which is EMPTY for an unlisted fluid.
        IFluidState ifluidstate = ctx.func_195991_k().func_204610_c(ctx.func_195995_a());
        if (ifluidstate.func_206886_c() == Fluids.field_204546_a) {
            return super.func_176223_P().func_206870_a(BlockStateProperties.field_208198_y, true);
        } else {
            return super.func_196258_a(ctx).func_206870_a(BlockProperties.fluidLogged, LoggableFluidsEnum.getByFluid(ifluidstate.func_206886_c()));
        }
    }

    @Override
    public IFluidState func_204507_t(BlockState state) {
        // field_208198_y wins over fluidLogged; an EMPTY fluidLogged defers to super's
        // func_204507_t.
        if (state.func_177229_b(BlockStateProperties.field_208198_y)) {
            return Fluids.field_204546_a.func_207204_a(false);
        } else {
            LoggableFluidsEnum fluid = state.func_177229_b(BlockProperties.fluidLogged);
            if (!fluid.contains.isPresent()) {
                return super.func_204507_t(state);
            }
            return state.func_177229_b(BlockProperties.fluidLogged).contains.get().func_207204_a(false);
        }
    }

    @Nonnull
    @Override
    public BlockState func_196271_a(BlockState stateIn, @Nonnull Direction facing, @Nonnull BlockState facingState, @Nonnull IWorld worldIn, @Nonnull BlockPos currentPos, @Nonnull BlockPos facingPos) {
        if (stateIn.func_177229_b(BlockStateProperties.field_208198_y)) {
            worldIn.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(worldIn));
        }
        // The two slots are checked independently, so a state with both set passes both fluids to
        // func_205219_F_() before the parent's state is returned.
        stateIn.func_177229_b(BlockProperties.fluidLogged).contains.ifPresent(flowingFluid -> worldIn.func_205219_F_().func_205360_a(currentPos, flowingFluid, flowingFluid.func_205569_a(worldIn)));

        return super.func_196271_a(stateIn, facing, facingState, worldIn, currentPos, facingPos);
    }
}
