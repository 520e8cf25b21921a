/*
 * Forge entry point: the constructor hands the shared core a ForgePlatform, registers the common
 * config, adds a common-setup listener, subscribes ForgeEvents' static handlers on the game bus,
 * and adds client hooks only on a physical client. Registration of the network channel's message
 * waits until common setup.
 */
package com.belvavex.andesiteminer.forge;

import com.belvavex.andesiteminer.AndesiteMiner;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod(AndesiteMiner.MODID)
public final class AndesiteMinerForge {

    public AndesiteMinerForge() {
        AndesiteMiner.init(new ForgePlatform());

        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ForgeConfig.build());

        modBus.addListener(this::commonSetup);
        MinecraftForge.EVENT_BUS.register(ForgeEvents.class);

        if (FMLEnvironment.dist == Dist.CLIENT) {
            ForgeClient.init(modBus);
        }
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork runs the packet registration on the main thread, after the parallel setup
        // phase.
        event.enqueueWork(ForgeNetwork::register);
    }
}
