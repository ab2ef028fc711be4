/*
 * Replaces the enchanting table's slot-change handler so that more kinds of block between the
 * table and its bookshelves still count as clear. When the watched inventory changes, the item in
 * slot 0 is checked. If it can be enchanted, power is summed from the surrounding ring, and the
 * three offer levels and their enchantment hints are rolled with a seeded random source. Otherwise
 * all three offers are cleared. The three shadowed arrays are indexed by offer slot 0..2 and are
 * always written together.
 */
package ru.synevik.fluidapi.mixin;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Blocks;
import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.fluid.Fluids;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.inventory.container.EnchantmentContainer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IWorldPosCallable;
import net.minecraft.util.IntReferenceHolder;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.World;
import net.minecraftforge.event.ForgeEventFactory;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(EnchantmentContainer.class)
public abstract class EnchantmentContainerMixin extends Container {
    /**
     * The shadowed fields and methods are the target container's own members, so values written
     * here are the ones the container already holds and sends.
     */
    @Shadow
    @Final
    private IInventory field_75168_e;
    @Shadow
    @Final
    private Random field_75169_l;
    @Shadow
    @Final
    private IntReferenceHolder field_178149_f;
    @Shadow
    @Final
    public int[] field_75167_g;
    @Shadow
    @Final
    public int[] field_185001_h;
    @Shadow
    @Final
    public int[] field_185002_i;
    @Shadow
    @Final
    private IWorldPosCallable field_217006_g;

    @Shadow
    protected abstract float getPower(World world, BlockPos pos);

    @Shadow
    protected abstract List<EnchantmentData> func_178148_a(ItemStack stack, int index, int level);

    protected EnchantmentContainerMixin(@Nullable ContainerType<?> type, int id) {
        super(type, id);
    }

    // Water and the plants growing in it don't block bookshelves from powering the table
    boolean isAirBlock(World world, BlockPos pos)
    {
        // Positions that func_175623_d already accepts pass at once; only the rest go on to the
        // fluid and block checks.
        if(world.func_175623_d(pos))
        {
            return true;
        }
        else
        {
            // Otherwise true when the fluid at pos is Fluids.field_204546_a, or the block there is
            // one of three specific Blocks entries; any other block keeps the gap closed.
            return world.func_204610_c(pos).func_206886_c() == Fluids.field_204546_a ? true : (world.func_180495_p(pos).func_177230_c() == Blocks.field_203198_aQ ? true : (world.func_180495_p(pos).func_177230_c() == Blocks.field_203199_aR ? true : world.func_180495_p(pos).func_177230_c() == Blocks.field_150395_bd));
        }
    }

    /**
     * Overwrite replaces the target method's whole body, so every step below runs instead of the
     * container's own logic.
     */
    @Overwrite
    public void func_75130_a(IInventory inventoryIn) {
        // Only changes to the container's own field_75168_e inventory trigger a recompute; other
        // inventories are ignored.
        if (inventoryIn == this.field_75168_e) {
            ItemStack itemstack = inventoryIn.func_70301_a(0);
            // An empty stack, or one for which func_77956_u is false, falls to the else branch,
            // which zeroes the offers.
            if (!itemstack.func_190926_b() && itemstack.func_77956_u()) {
                this.field_217006_g.func_221486_a((world, pos) -> {
                    float power = 0.0F;

                    // Visits the eight neighbours of the table, skipping k = 0, l = 0, and
                    // requires both the block at height 0 and the one at height 1 to pass
                    // isAirBlock.
                    for(int k = -1; k <= 1; ++k) {
                        for(int l = -1; l <= 1; ++l) {
                            // For an edge neighbour such as l = 1, k = 0, the gap is (1,0,0) and
                            // (1,1,0), and power is read at (2,0,0) and (2,1,0).
                            if ((k != 0 || l != 0) && this.isAirBlock(world, pos.func_177982_a(l, 0, k)) && this.isAirBlock(world, pos.func_177982_a(l, 1, k))) {
                                power += this.getPower(world, pos.func_177982_a(l * 2, 0, k * 2));
                                power += this.getPower(world, pos.func_177982_a(l * 2, 1, k * 2));
                                // Corners also read the two side columns, so l = 1, k = 1 reads
                                // (2,*,2), (2,*,1) and (1,*,2), which is six reads. The whole ring
                                // totals 4 × 2 + 4 × 6 = 32 reads.
                                if (l != 0 && k != 0) {
                                    power += this.getPower(world, pos.func_177982_a(l * 2, 0, k));
                                    power += this.getPower(world, pos.func_177982_a(l * 2, 1, k));
                                    power += this.getPower(world, pos.func_177982_a(l, 0, k * 2));
                                    power += this.getPower(world, pos.func_177982_a(l, 1, k * 2));
                                }
                            }
                        }
                    }

                    // Seeding from field_178149_f before any draw makes the same seed yield the
                    // same levels and hints each time the slot changes.
                    this.field_75169_l.setSeed(this.field_178149_f.func_221495_b());

                    for(int i1 = 0; i1 < 3; ++i1) {
                        // power is truncated by the int cast, so 14.9 counts as 14.
                        this.field_75167_g[i1] = EnchantmentHelper.func_77514_a(this.field_75169_l, i1, (int)power, itemstack);
                        this.field_185001_h[i1] = -1;
                        this.field_185002_i[i1] = -1;
                        // A slot's level must be at least its index plus one, so the third offer
                        // (i1 = 2) with level 2 is cut to 0.
                        if (this.field_75167_g[i1] < i1 + 1) {
                            this.field_75167_g[i1] = 0;
                        }
                        // The Forge event runs after that cut-off, so its returned level is stored
                        // as is, even if below the threshold.
                        this.field_75167_g[i1] = ForgeEventFactory.onEnchantmentLevelSet(world, pos, i1, (int)power, itemstack, this.field_75167_g[i1]);
                    }

                    // Runs after all three levels are rolled, so it draws from the same Random in
                    // a fixed order. Moving or merging the loops would change every hint.
                    for(int j1 = 0; j1 < 3; ++j1) {
                        if (this.field_75167_g[j1] > 0) {
                            List<EnchantmentData> list = this.func_178148_a(itemstack, j1, this.field_75167_g[j1]);
                            // Slots with no candidate enchantments keep the -1 set above.
                            if (list != null && !list.isEmpty()) {
                                EnchantmentData enchantmentdata = list.get(this.field_75169_l.nextInt(list.size()));
                                // Stores the chosen enchantment as its numeric registry id from
                                // Registry.field_212628_q, and its level separately in
                                // field_185002_i.
                                this.field_185001_h[j1] = Registry.field_212628_q.func_148757_b(enchantmentdata.field_76302_b);
                                this.field_185002_i[j1] = enchantmentdata.field_76303_c;
                            }
                        }
                    }

                    // Called once after all three slots are filled, inside the lambda, so it sees
                    // the final values.
                    this.func_75142_b();
                });
            } else {
                // Clears every slot to level 0 with both hints at -1.
                for(int i = 0; i < 3; ++i) {
                    this.field_75167_g[i] = 0;
                    this.field_185001_h[i] = -1;
                    this.field_185002_i[i] = -1;
                }
            }

        }
    }
}
