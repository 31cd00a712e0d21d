/*
 * Registers the training dummy as a TrainingDummyItem under the "quabelix" namespace, so other
 * classes can reach it through TRAINING_DUMMY.
 */
package com.quabelix.reg;

import com.quabelix.entity.TrainingDummyItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> REGISTRY =
            DeferredRegister.create(ForgeRegistries.ITEMS, "quabelix");

    /**
     * The supplier delays construction until registration, so callers such as the creative tab
     * must use get() no earlier than that.
     */
    public static final RegistryObject<Item> TRAINING_DUMMY = REGISTRY.register("training_dummy",
            () -> new TrainingDummyItem(new Item.Properties().m_41487_(16))
    );
}
