/*
 * Registers one creative-mode tab under the "quabelix" namespace, and the training dummy item is
 * both its icon and its only listed entry.
 */
package com.quabelix.reg;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> REGISTRY =
            DeferredRegister.create(Registries.f_279569_, "quabelix");

    /**
     * The icon and contents reach the item through get() inside lambdas, so
     * ModItems.TRAINING_DUMMY is only resolved once the tab is built or filled, not when this
     * field is created.
     */
    public static final RegistryObject<CreativeModeTab> TAB = REGISTRY.register("main", () ->
        CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.quabelix.main"))
            .m_257737_(() -> new ItemStack(ModItems.TRAINING_DUMMY.get()))
            .m_257501_((params, output) -> output.m_246326_(ModItems.TRAINING_DUMMY.get()))
            .m_257652_()
    );
}
