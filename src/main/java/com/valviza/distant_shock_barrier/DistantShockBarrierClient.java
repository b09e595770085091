/*
 * Client-only entry point. Its constructor registers NeoForge's generic ConfigurationScreen as the
 * config screen factory, which lets the Config values be edited from the mod list. A static client
 * setup listener logs the current user's name.
 */
package com.valviza.distant_shock_barrier;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * With dist = CLIENT, the loader builds this class only on the physical client.
 */
@Mod(value = DistantShockBarrier.MODID, dist = Dist.CLIENT)
@EventBusSubscriber(modid = DistantShockBarrier.MODID, value = Dist.CLIENT)
public class DistantShockBarrierClient {
    public DistantShockBarrierClient(ModContainer container) {
        // 注册配置屏幕（允许玩家在 Mod 列表中配置）
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        DistantShockBarrier.LOGGER.info("HELLO FROM CLIENT SETUP");
        // Minecraft.getInstance() exists only on the client, which this class's dist restriction
        // provides.
        DistantShockBarrier.LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());
    }
}
