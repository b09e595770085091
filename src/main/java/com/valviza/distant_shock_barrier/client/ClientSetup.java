/*
 * Registers NeoForge's built-in ConfigurationScreen as this mod's config screen factory during
 * client setup, then logs that setup has finished. It runs once, on the client only, from the mod
 * event bus subscription.
 */
package com.valviza.distant_shock_barrier.client;

import com.valviza.distant_shock_barrier.DistantShockBarrier;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * 客户端设置事件处理器
 * 处理配置界面注册和其他客户端初始化
 */
@EventBusSubscriber(modid = DistantShockBarrier.MODID, value = Dist.CLIENT)
public class ClientSetup {
    
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // 注册配置界面为扩展点
        ModContainer modContainer = DistantShockBarrier.getModContainer();
        // When no container is available, registration is skipped and no config screen is offered,
        // but setup still completes and logs.
        if (modContainer != null) {
            modContainer.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        }
        
        DistantShockBarrier.LOGGER.info("[DSB] 客户端设置完成");
    }
}
