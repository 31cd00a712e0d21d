package com.quabelix.client;

import com.quabelix.client.screen.DummyBreakdownScreen;
import com.quabelix.client.screen.DummyConfigScreen;
import com.quabelix.entity.TrainingDummyEntity;

import net.minecraft.client.Minecraft;

/**
 * Needs the {@link Minecraft} class, so it is only reached through {@link ClientHooks}
 * on the client.
 */
final class ClientScreens
{
    private ClientScreens()
    {
    }

    static void open(TrainingDummyEntity dummy, boolean config)
    {
        // True opens DummyConfigScreen and false opens DummyBreakdownScreen. Both are given the
        // same dummy.
        Minecraft.m_91087_().m_91152_(config ? new DummyConfigScreen(dummy) : new DummyBreakdownScreen(dummy));
    }
}
